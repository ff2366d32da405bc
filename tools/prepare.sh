#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class paths, and makes R and the
# resource table (target/resources.ap_) with Debian's aapt. Args: the jetifier class path.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] || {
    echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
if [ ! -f $T/aar/.done ] || [ pom.xml -nt $T/aar/.done ]; then
    rm -rf $T/aar/x $T/aar/res $T/aar/packages && mkdir -p $T/aar/res
    # SmartRefreshLayout and ARouter still use the old support library.
    jet=()
    for f in $T/aar/all/refresh-*.aar $T/aar/all/arouter-api-*.aar; do
        jet+=("$f" "${f%.aar}.jet"); done
    java -cp "$1" tools/Jetify.java "${jet[@]}"
    for f in "${jet[@]}"; do case $f in *.jet) mv "$f" "${f%.jet}.aar";; esac; done
    for f in $T/aar/all/*.aar; do
        n=$(basename "$f" .aar); d=$T/aar/x/$n
        mkdir -p "$d" && unzip -qo "$f" -d "$d"
        if [ -f "$T/aar/main/$n.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
        mkdir -p $out
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -x "META-INF/*" -d $out >/dev/null; done
        if [ -s "$d/R.txt" ] && [ -f "$T/aar/main/$n.aar" ]; then
            [ ! -d "$d/res" ] || cp -r "$d/res" "$T/aar/res/$n"
            sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> $T/aar/packages
        fi
    done
    touch $T/aar/.done
fi
rm -rf $T/aar/app && cp -r src/main/res $T/aar/app
# aapt1 refuses some resources that newer tools take: rewrite the copies.
find $T/aar/res $T/aar/app -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
find $T/aar/res $T/aar/app -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
mkdir -p $T/generated-sources/aapt
res=(-S $T/aar/app); for d in $T/aar/res/*; do res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(sort -u $T/aar/packages | paste -sd:)" \
    -J $T/generated-sources/aapt -F $T/resources.ap_
