/*
 * Wraps an event name and two doubles in a Kotlin Function0, so the call runs only when invoke is
 * called. The index chosen at construction picks the target. Index 0 forwards the three values to
 * BrazeUser.J, and every other index forwards them to a_2.b.
 */
package app.braze.thunks;

import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

public final class EventThunk implements Function0 {
    public final int index;
    public final String eventName;
    public final double valueOne;
    public final double valueTwo;

    public EventThunk(String str, double first, double second, int i) {
        this.index = i;
        this.eventName = str;
        this.valueOne = first;
        this.valueTwo = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any index other than 0, negatives included, takes the default branch.
        switch (this.index) {
            case 0:
                double first = this.valueOne;
                double second = this.valueTwo;
                return BrazeUser.J(this.eventName, first, second);
            default:
                double firstValue = this.valueOne;
                double secondValue = this.valueTwo;
                return com.braze.models.outgoing.event.a_2.b(this.eventName, firstValue, secondValue);
        }
    }
}
