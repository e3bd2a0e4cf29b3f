#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths, jetifies the ones built on the old support
# library, and runs aapt 1 to write jp.gallarex.R, the libraries' R classes and resources.ap_.
# Run by Maven (exec-maven-plugin, generate-sources) from the project root.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAR=$T/aar
X=$T/aar-unpacked
# AARs built on android.support that need jetifying
JETIFY="com.afollestad.material-dialogs.core com.afollestad.material-dialogs.commons
me.zhanghai.android.materialprogressbar.library com.rengwuxian.materialedittext.library
com.github.lecho.hellocharts-library com.github.sundeepk.compact-calendar-view
com.mikepenz.iconics-core com.mikepenz.google-material-typeface"

stamp=$X/.stamp
if [ ! -f "$stamp" ] || [ -n "$(find $AAR -newer "$stamp" -name '*.aar' | head -1)" ]; then
    rm -rf "$X"; mkdir -p "$X/main" "$X/test" "$T/jetified" "$T/classes" "$T/test-classes"
    args=()
    for name in $JETIFY; do
        args+=("$AAR/main/$name.aar" "$T/jetified/$name.aar")
    done
    java -cp "$T/jetifier/*" build/Jetify.java "${args[@]}"
    for f in "$AAR"/main/*.aar; do
        name=$(basename "$f" .aar)
        src=$f
        [ -f "$T/jetified/$name.aar" ] && src=$T/jetified/$name.aar
        unzip -q -o "$src" -d "$X/main/$name"
    done
    for f in "$AAR"/all/*.aar; do
        name=$(basename "$f" .aar)
        [ -f "$AAR/main/$name.aar" ] && continue
        unzip -q -o "$f" -d "$X/test/$name"
    done
    for kind in main test; do
        out=$T/classes; [ $kind = test ] && out=$T/test-classes
        for d in "$X/$kind"/*/; do
            for j in "$d"classes.jar "$d"libs/*.jar; do
                [ -f "$j" ] && unzip -q -o "$j" -d "$out"
            done
        done
    done
    touch "$stamp"
fi

# aapt: the app's resources first (with --auto-add-overlay the first -S wins), then each library's
res=(-S src/main/res)
pkgs=()
for d in "$X"/main/*/; do
    if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then
        res+=(-S "${d}res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)")
    fi
done
mkdir -p $T/aapt $T/generated-sources/aapt
manifest=$T/aapt/AndroidManifest.xml
cp src/main/AndroidManifest.xml "$manifest"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$manifest" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/aapt --extra-packages "$extra" \
    -F $T/aapt/resources.ap_
