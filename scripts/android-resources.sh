#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/ onto the class paths, and runs Debian's aapt to make
# R.java for the app and each library that reads its own R, and the resource package Robolectric loads.
# Usage: android-resources.sh TARGET_DIR GENERATED_R_DIR
set -euo pipefail
target=$1
gen=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi

# unpack AAR_DIR CLASSES_DIR UNPACK_DIR [SKIP_DIR]: each AAR is unzipped into UNPACK_DIR, and its
# classes.jar and libs/*.jar into CLASSES_DIR.
unpack() {
    mkdir -p "$2" "$3"
    for aar in "$1"/*.aar; do
        [ -f "$aar" ] || continue
        name=$(basename "$aar" .aar)
        if [ -n "${4:-}" ] && [ -f "$4/$name.aar" ]; then continue; fi
        dir=$3/$name
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
    done
}
unpack "$target/aars" "$target/classes" "$target/aar"
unpack "$target/test-aars" "$target/test-classes" "$target/test-aar" "$target/aars"

res_args=()
packages=()
for dir in "$target"/aar/*/; do
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -n 1)" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -I "$framework" \
    -J "$gen" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"
