#!/bin/bash
# Does the Android build's part that no Maven plugin does: unpacks each AAR that Maven resolved
# (target/aars.txt), puts its classes beside the project's, and makes R for the app, the framework
# and every AAR, and the resource table that Robolectric loads, in one aapt run.
set -e
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res="-S src/main/res" pkgs=com.ixnemex.framwork n=0
for a in $(tr ':' ' ' < "$t/aars.txt"); do
    n=$((n + 1)) d=$t/aar/$n
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$pkgs" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" com.wellania.picinpic.frames \
    > "$t/test-classes/com/android/tools/test_config.properties"
