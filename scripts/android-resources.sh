#!/usr/bin/env bash
# Build step (run by pom.xml at generate-sources): puts the classes of the unpacked AARs on the class
# path (target/classes) and links the app's resources with those of every AAR into one resource table
# with Debian's aapt, giving the R classes (target/generated-sources/r), the resource package that
# Robolectric loads (target/android/resources.ap_) and Robolectric's test_config.properties.
# $1: the app's own packages that share the table, colon-separated.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars=$target/aar
out=$target/android
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $framework ] || {
    echo "android-resources: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2
    exit 1
}
mkdir -p $target/classes $target/test-classes/com/android/tools $out/res $out/assets $target/generated-sources/r

extra=$1
overlays=()
for aar in $aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar/$name/
    [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; }
    # Classes: the AAR's classes.jar and its bundled jars, once per AAR.
    if [ ! -f "$out/$name.unpacked" ]; then
        for jar in "$dir"classes.jar "$dir"libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' 'module-info.class' -d $target/classes >/dev/null 2>&1 || true
            [ -f "$jar" ] && unzip -qo "$jar" 'META-INF/*.kotlin_module' -d $target/classes >/dev/null 2>&1 || true
        done
        touch "$out/$name.unpacked"
    fi
    # Resources: aapt 1 wants <item type="id"> where libraries write <id>.
    if [ -d "$dir"res ] && [ -n "$(ls -A "$dir"res)" ]; then
        if [ ! -d "$out/res/$name" ]; then
            cp -r "$dir"res "$out/res/$name"
            find "$out/res/$name" -path '*values*' -name '*.xml' -exec \
                perl -0pi -e 's#<id name="([^"]+)"\s*(/>|>\s*</id>)#<item type="id" name="$1"/>#g' {} +
        fi
        overlays+=(-S "$out/res/$name")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -1)
    [ -n "$pkg" ] && [ -d "$dir"res ] && extra="$extra:$pkg"
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${overlays[@]}" \
    -I $framework --extra-packages "$extra" \
    -J $target/generated-sources/r -F $out/resources.ap_

base=$(pwd)
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$out/resources.ap_
android_merged_assets=$base/$out/assets
android_custom_package=com.gallenia.android
PROPS
