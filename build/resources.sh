#!/usr/bin/env bash
# Unpacks each AAR that Maven resolved (target/aars.txt): its classes go into target/classes, its
# res joins aapt's run. aapt then makes R.java for the app and for every AAR with resources, and
# target/resources.ap_ with the app's assets, which Robolectric loads.
# Usage: build/resources.sh FRAMEWORK_RES_APK  (run from the project's root)
set -euo pipefail
framework=$1
out=target
mkdir -p $out/aar $out/classes $out/generated-sources/r
res_args=()
packages=()
for aar in $(tr ':' '\n' < $out/aars.txt | grep '\.aar$'); do
    dir=$out/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out/classes
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d $out/classes
        done
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$framework" -J $out/generated-sources/r ${extra:+--extra-packages "$extra"} \
    -F $out/resources.ap_
mkdir -p $out/test-classes/com/android/tools
cat > $out/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
EOF
