#!/usr/bin/env bash
# Run by Maven in generate-sources, after dependency:copy-dependencies has put every AAR in
# target/aars: unpacks each AAR's classes onto the class path (Robolectric's own androidx.test AARs
# onto the test class path), then has Debian's aapt make R for the app, its two other packages and
# every library with resources, and the resource apk that Robolectric reads.
set -euo pipefail

framework_res=${1:-/usr/share/android-framework-res/framework-res.apk}
base=$(pwd)
target=$base/target
unpacked=$target/aars-unpacked

rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" \
    "$target/generated-sources/r" "$target/assets"

res_args=()
packages=(ab.mediapicker app.dialog)

for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    unzip -q -o "$aar" -d "$dir"

    case $name in
        androidx.test*) dest=$target/test-classes ;;
        *) dest=$target/classes ;;
    esac

    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        if unzip -l "$jar" 'META-INF/*' >/dev/null 2>&1; then
            unzip -q -o "$jar" -x 'META-INF/*' -d "$dest"
        else
            unzip -q -o "$jar" -d "$dest"
        fi
    done

    [ "$dest" = "$target/classes" ] || continue
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -I "$framework_res" \
    -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_resource_apk=$target/resources.ap_
android_custom_package=ab.ephoto
PROPS
