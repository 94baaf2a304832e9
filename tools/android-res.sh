#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
# every AAR into target/aar-files/main (compile+runtime scope) and target/aar-files/test (test scope).
#  1. installs Debian's aapt + android-framework-res when missing (as root, via apt-get);
#  2. unpacks each AAR into target/aars/<main|test>/<groupId>.<artifactId>-<version>/ and extracts its
#     classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test), so Maven
#     puts them on javac's class path and on the surefire/Robolectric class path;
#  3. runs aapt v1 over src/main/res plus every AAR's res/: R.java (constant ids) for the manifest
#     package, the extra packages and every AAR package that has resources, all with the same ids,
#     and target/resources.ap_ (resources.arsc + compiled xml + manifest + assets) for Robolectric.
# usage: android-res.sh <basedir> <builddir> [extra packages, colon-separated]
set -euo pipefail
BASE=$1; OUT=$2; EXTRA=${3:-}
AARS=$OUT/aars
GEN=$OUT/generated-sources/aapt
APK=$OUT/resources.ap_
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml

# --- 1. tools
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    echo "[android-res] installing aapt android-framework-res"
    apt-get update -qq >/dev/null
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    echo "[android-res] needs: apt-get install -y aapt android-framework-res" >&2; exit 1
  fi
fi

# --- 2. unpack AARs, extract their classes (only AARs that are new or changed)
for scope in main test; do
  if [ $scope = main ]; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  mkdir -p "$AARS/$scope" "$dest"
  n=0
  for f in "$OUT/aar-files/$scope"/*.aar; do
    [ -f "$f" ] || continue
    d=$AARS/$scope/$(basename "$f" .aar)
    [ -d "$d" ] && [ ! "$f" -nt "$d" ] && continue
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f"); rm -rf "$d/jni"
    # aapt v1 can't read aapt2's <id name="x"/> (lifecycle >= 2.3, savedstate >= 1.1): rewrite it
    find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
      's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dest" && jar xf "$j")
    done
    n=$((n+1))
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  [ $n = 0 ] || echo "[android-res] unpacked $n $scope AARs, classes -> ${dest#$BASE/}"
done

# --- 3. aapt (skipped when nothing it reads changed since resources.ap_ was written)
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -z "$(find "$0" "$MANIFEST" "$BASE/src/main/res" "$AARS" \
      $( [ -d "$BASE/src/main/assets" ] && echo "$BASE/src/main/assets" ) -newer "$APK" -print -quit)" ]; then
  echo "[android-res] resources up to date"; exit 0
fi
RES=(-S "$BASE/src/main/res")
PKGS=()
[ -n "$EXTRA" ] && PKGS+=("$EXTRA")
for d in "$AARS"/main/*/ "$AARS"/test/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  RES+=(-S "${d%/}/res")
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  # a package whose R.java the sources hold keeps that copy (com.example.ivbaranov.ma)
  [ -n "$pkg" ] && [ ! -f "$BASE/src/main/java/${pkg//.//}/R.java" ] && PKGS+=("$pkg")
done
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
# a library's own assets (materiallettericon's font) go into the package beside the app's
for d in "$AARS"/main/*/; do [ -d "$d/assets" ] && ASSETS+=(-A "${d%/}/assets"); done
rm -rf "$GEN"; mkdir -p "$GEN"
CMD=(aapt package -f -m --auto-add-overlay --no-version-vectors
     -M "$MANIFEST" -I "$FRAMEWORK" "${RES[@]}" "${ASSETS[@]}"
     -J "$GEN" --extra-packages "$(printf '%s\n' "${PKGS[@]}" | awk '!seen[$0]++' | paste -sd:)" -F "$APK")
printf '%q ' "${CMD[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"${CMD[@]}"
echo "[android-res] aapt: $((${#RES[@]}/2)) res dirs, R.java for $(find "$GEN" -name R.java | wc -l) packages, $(basename "$APK") $(stat -c %s "$APK") bytes"
