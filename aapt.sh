#!/usr/bin/env bash
# Run by Maven (generate-sources) after maven-dependency-plugin copied every AAR (all scopes) to target/aar/.
# 1. unpacks each AAR and puts its classes.jar (+ libs/*.jar) into target/classes (javac and the tests see them there)
# 2. links app + library resources with Debian's aapt (v1) against the API 29 framework-res.apk
#    -> target/generated-sources/aapt/**/R.java (app package + every library package that has resources) and target/app.ap_
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FW" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
mkdir -p target/classes target/generated-sources/aapt
RES=() PKGS=()
for aar in target/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d target/classes
    done
    if [ -d "$d/res" ]; then
      # aapt v1 + API 29 framework can't take some newer resource syntax; fix the unpacked copy:
      # - drop -v31+ folders (they use API 31+ framework resources; Robolectric then uses the lower-API fallbacks)
      find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])' -exec rm -rf {} +
      # - inline aapt2 <macro>s
      find "$d/res" -path '*/values*/*.xml' -exec sed -n 's/.*<macro name="\([A-Za-z0-9_]*\)">\([^<]*\)<\/macro>.*/s|@macro\/\1\\([^A-Za-z0-9_]\\)|\2\\1|g/p' {} + > "$d.macros.sed"
      if [ -s "$d.macros.sed" ]; then
        grep -rl '@macro/' "$d/res" | xargs sed -i -f "$d.macros.sed"
        find "$d/res" -path '*/values*/*.xml' -exec sed -i '/<macro /d' {} +
      fi
      # - <id name=.../>, android: attrs re-declared with a format, android:lStar (API 31), <dimen>N%</dimen>
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?/<attr name="\2"/g' \
        -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' \
        -e 's/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item name="\1" type="dimen">\2<\/item>/g' {} +
      # - forward references to ids declared later in the same layout
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  # libraries with resources need an R class in their own package (their classes.jar refers to <package>.R)
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I "$FW" --extra-packages "$EXTRA" \
  -J target/generated-sources/aapt -F target/app.ap_
