#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources). Args: <basedir> <build dir>
# 1) unpack every AAR that maven-dependency-plugin copied to target/aar-files
# 2) put each AAR's classes.jar (and libs/*.jar) into target/classes so javac/kotlinc/surefire see them
# 3) aapt (Debian's, v10) links app res + all AAR res against framework-res.apk (API 29),
#    writes R.java for the app package and every AAR package (--extra-packages) and the resource APK
# 4) writes com/android/tools/test_config.properties for Robolectric into target/test-classes
set -euo pipefail
B=$1; T=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FRAMEWORK ]; then
  echo "[build-res] installing aapt + android-framework-res (Debian)"
  if [ "$(id -u)" = 0 ]; then SUDO=; else SUDO=sudo; fi
  $SUDO apt-get update -q && $SUDO apt-get install -y -q aapt android-framework-res
fi
X=$T/aar-x; R=$T/generated-sources/aapt
rm -rf "$X" "$R"; mkdir -p "$X" "$R" "$T/classes" "$T/test-classes/com/android/tools"
LIBRES=(); LIBRTXT=(); ASSET_ARGS=(); PKGS=()
# order of -S matters for overlays: first one wins; AARS_ORDER may list name prefixes to put first
# old support-library AARs first: later unzips overwrite, so where support 28 and androidx ship the same class
# (androidx/core/graphics/drawable/IconCompatParcelizer, android/support/v4/os/ResultReceiver, androidx/versionedparcelable/*)
# the androidx copy wins
for aar in $(ls "$T"/aar-files/com.android.support.*.aar "$T"/aar-files/android.arch.*.aar 2>/dev/null | sort; ls "$T"/aar-files/*.aar | grep -v -e '/com\.android\.support\.' -e '/android\.arch\.' | sort); do
  n=$(basename "$aar" .aar); d=$X/$n; mkdir -p "$d"
  (cd "$d" && unzip -q -o "$aar")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then PKGS+=("$pkg"); LIBRTXT+=("$d/R.txt:$pkg"); fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then LIBRES+=("$d/res:$pkg"); fi
  if [ -d "$d/assets" ]; then ASSET_ARGS+=(-A "$d/assets"); fi

done
rm -rf "$T/classes/META-INF/MANIFEST.MF" "$T/classes/META-INF/versions" "$T"/classes/META-INF/*.SF "$T"/classes/META-INF/*.RSA "$T"/classes/META-INF/*.DSA
APP_ASSETS=(); [ -d "$B/src/main/assets" ] && APP_ASSETS=(-A "$B/src/main/assets")
# aapt 1 knows no "navigation" resource type: navigation graphs are linked as xml resources
# (NavInflater reads any XML resource) and R.navigation is written from R.xml below
APPRES=$T/res-app; rm -rf "$APPRES"; cp -r "$B/src/main/res" "$APPRES"
if [ -d "$APPRES/navigation" ]; then
  mkdir -p "$APPRES/xml"
  for g in "$APPRES"/navigation/*; do
    if [ -e "$APPRES/xml/$(basename "$g")" ]; then
      echo "[build-res] res/navigation/$(basename "$g") and res/xml/$(basename "$g") both exist: keep the graph in res/navigation only"; exit 1
    fi
  done
  mv "$APPRES"/navigation/* "$APPRES/xml/"; rmdir "$APPRES/navigation"
  grep -rl '@navigation/' "$APPRES" | xargs -r sed -i 's|@navigation/|@xml/|g' || true
fi
# libraries: rewrite for aapt 1, merge attrs/styleables, rename support-library resources (prefix s_)
mapfile -t MERGED < <(python3 "$B/resmerge.py" "$T/res-merged" s_ "${LIBRES[@]}")
RES_ARGS=(); for m in "${MERGED[@]}"; do RES_ARGS+=(-S "$m"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  ${AAPT_EXTRA_FLAGS:-} \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$APPRES" "${RES_ARGS[@]}" \
  "${APP_ASSETS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$R" -F "$T/resources.ap_" --output-text-symbols "$T"
python3 "$B/genr.py" "$T/R.txt" "$R" s_ "$T/res-merged/support-renames.txt" "${LIBRTXT[@]}"
NAVS=$(ls "$B/src/main/res/navigation" 2>/dev/null | sed 's/\.xml$//' || true)
if [ -n "$NAVS" ]; then
  python3 - "$R/br/com/lorbelor/R.java" $NAVS <<'PY'
import re, sys
path, names = sys.argv[1], sys.argv[2:]
src = open(path).read()
xml = src[src.index('public static final class xml {'):]
fields = ''.join('        public static final int %s=%s;\n' % (n, re.search(r'\bint %s=(0x[0-9a-f]+);' % n, xml).group(1)) for n in names)
i = src.rindex('}')
open(path, 'w').write(src[:i] + '    public static final class navigation {\n' + fields + '    }\n' + src[i:])
PY
fi
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
PROPS
echo "[build-res] $(ls "$T"/aar-files/*.aar | wc -l) AARs, ${#PKGS[@]} R packages, $(find "$R" -name R.java | wc -l) R.java files"
