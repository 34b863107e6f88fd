/*
 * Names the two login target platforms. toString returns the lowercase string, such as facebook,
 * not the constant name.
 */
package app.facebook.login;

public enum LoginTarget {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    public final String name;

    LoginTarget(String str) {
        this.name = str;
    }

    @Override // java.lang.Enum, java.lang.Object
    public final String toString() {
        return this.name;
    }
}
