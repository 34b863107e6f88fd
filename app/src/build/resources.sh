#!/usr/bin/env bash
# The build's resource step: merges the app's res/ with the res/ of every AAR (from android-libs/target/aar),
# drops what Debian's aapt v1 (API 29) cannot read, and compiles it all into the APK that Robolectric reads,
# writing R for the app and for every library package, ids constant.
#   resources.sh <project root> <app target dir>
set -euo pipefail
root=$1 out=$2
fw=/usr/share/android-framework-res/framework-res.apk
merged=$out/aar-res
rm -rf "$merged" "$out/generated-sources/r"
mkdir -p "$merged" "$out/generated-sources/r"
dirs=() pkgs=()
for d in "$root"/android-libs/target/aar/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  pkgs+=("$pkg")
  # The old support libraries are on the class path only for the classes Glide 3 names; their resources are
  # androidx's under the same names, in formats that clash with them.
  if [ -d "$d/res" ] && [[ $pkg != android.support.* ]]; then
    n=$(basename "$d")
    cp -r "$d/res" "$merged/$n"
    dirs+=(-S "$merged/$n")
  fi
done
# aapt v1 knows neither <macro> (Material 1.11: each @macro/ use takes the macro's value) nor attributes newer than API 29 such as android:lStar (core 1.6+);
# it spells <id name=…/> as <item type="id" …/> and takes no format on a framework attr in a styleable.
# Directories for API levels above 29 name framework resources that API 29 lacks; layouts name ids before their
# @+id/ declaration, which aapt v1 refuses, so every @id/ in a library layout declares it.
find "$merged" -mindepth 2 -maxdepth 2 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
find "$merged" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'
grep -rhoE '<macro name="[^"]*">[^<]*</macro>' "$merged" | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1([^a-z0-9_])|\2\\1|g#' > "$out/macros.sed" || true
find "$merged" -name '*.xml' -print0 | xargs -0 sed -i -E -f "$out/macros.sed" \
  -e '/<macro [^>]*>.*<\/macro>/d' \
  -e 's/<id name="([^"]*)"( *)\/>/<item type="id" name="\1"\2\/>/g' \
  -e 's/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item name="\1" type="dimen">\2<\/item>/g' \
  -e 's/<dimen name="([^"]*)">(-?[0-9.]+)<\/dimen>/<item format="float" name="\1" type="dimen">\2<\/item>/g' \
  -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
  -e '/<attr name="android:lStar"\/>/d'
app=$(grep -o 'package="[^"]*"' "$root/src/main/AndroidManifest.xml" | cut -d'"' -f2)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${dirs[@]}" -I "$fw" -A "$root/src/main/assets" \
  -J "$out/generated-sources/r" -F "$out/app.apk"
# core reads ColorStateListItem_android_lStar: it takes the index of core's own lStar attr, which the styleable keeps.
appR=$out/generated-sources/r/${app//.//}/R.java
sed -i -E -e 's/^( *public static )final (class )/\1\2/' \
  -e 's/^( *public static final int )ColorStateListItem_lStar( *= *[0-9]+;)/&\n\1ColorStateListItem_android_lStar\2/' "$appR"
# Every library package gets its R: aapt v1 would write a full copy of the app's R for each (--extra-packages);
# here each of its types extends the app's, so the same constant ids resolve through it.
types=$(grep -oE '^ *public static class [a-z]+' "$appR" | awk '{print $4}')
for p in $(printf '%s\n' "${pkgs[@]}" butterknife | sort -u | grep -vx "$app"); do
  mkdir -p "$out/generated-sources/r/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "    public static class $t extends $app.R.$t {}"; done
    echo "}"; } > "$out/generated-sources/r/${p//.//}/R.java"
done
