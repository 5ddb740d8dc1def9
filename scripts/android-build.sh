#!/usr/bin/env bash
# Android build step run by Maven (exec-maven-plugin, phase generate-sources).
#   android-build.sh <project basedir> <build directory>
# Expects maven-dependency-plugin (copy-dependencies) to have copied every AAR into
#   <build>/aar/main-files/   (compile+runtime scope)
#   <build>/aar/test-files/   (test-only scope, e.g. androidx.test:monitor)
# Does:
#   0. unzips each AAR into <build>/aar/main/<name>/ (resp. aar/test/<name>/)
#   1. AAR classes.jar (+ libs/*.jar) -> <build>/classes (main) and <build>/test-classes (test),
#      so they are on the compile and test class paths of the Maven build.
#   2. aapt package: app res + every AAR's res -> R.java for the app and every library package
#      (<build>/generated-sources/r) and a resource APK (<build>/android/resources.ap_).
#   3. <build>/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail

BASE=$(cd "$1" && pwd)
BUILD=$(mkdir -p "$2" && cd "$2" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
GEN=$BUILD/generated-sources/r
OUT=$BUILD/android
mkdir -p "$OUT"

command -v "$AAPT" >/dev/null || { echo "android-build: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-build: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

# Library res were compiled for aapt2 by their publishers; rewrite the few aapt2-only constructs that
# aapt (v1) refuses. Idempotent, runs on the unpacked copy under <build>/aar.
sanitize_res() {
  # <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>; android: attrs cannot get a format
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -E -i \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr[^>]*name="android:/ s# format="[^"]*"##g'
  # aapt2 accepts @id/x before (or without) a @+id/x; aapt1 does not: declare on use
  find "$1" -name '*.xml' -not -path '*/values*' -type f -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  # android:lStar (API 31, androidx.core >= 1.7) is not in framework-res 29: reference a local attr
  # "android_lStar" instead (defined in the generated compat res below); aapt names its styleable
  # field X_android_lStar, the same name the library classes were compiled against.
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -E -i \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar"/>#g'
}

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

# ---- 0. unpack AARs --------------------------------------------------------------------------
unpack_aars() { # <dir with .aar files> <dest root>
  local src=$1 dest=$2 f d
  mkdir -p "$dest"
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -f "$f" ] || continue
    d=$dest/$(basename "$f" .aar)
    [ -d "$d" ] && continue   # file names carry the version
    rm -rf "$d" && mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    if [ -d "$d/res" ]; then sanitize_res "$d/res"; fi
    touch "$d"
  done
  # drop AARs no longer among the dependencies (version change)
  for d in "$dest"/*/; do
    [ -d "$d" ] && [ ! -f "$src/$(basename "$d").aar" ] && rm -rf "$d"
  done
  return 0
}
unpack_aars "$BUILD/aar/main-files" "$BUILD/aar/main"
unpack_aars "$BUILD/aar/test-files" "$BUILD/aar/test"

# AAR classes are unzipped into the output folders once; when the set of AARs changes, start those
# afresh so that no class of a replaced version stays behind. An unchanged set leaves them as they are
# (and the compilers see no change).
new_set() { # <aar files dir> <output dir to reset> <stamp>: true when the set changed (output reset)
  local now
  now=$(ls "$1" 2>/dev/null || true)
  if [ ! -f "$3" ] || [ "$(cat "$3")" != "$now" ] || [ ! -d "$2" ]; then
    rm -rf "$2"
    printf '%s' "$now" > "$3"
    return 0
  fi
  return 1
}

# ---- 1. classes -------------------------------------------------------------------------
extract_classes() { # <aar root> <dest>
  local root=$1 dest=$2 d j
  mkdir -p "$dest"
  [ -d "$root" ] || return 0
  for d in "$root"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      # keeps META-INF/*.kotlin_module (Kotlin needs them for top-level functions)
      unzip -qo "$j" -d "$dest"
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
if new_set "$BUILD/aar/main-files" "$BUILD/classes" "$BUILD/aar/main.list"; then
  extract_classes "$BUILD/aar/main" "$BUILD/classes"
  # a stand-in in stubs/ may take the place of a library class (e.g. a fork's FragmentChangeManager):
  # drop the library's copy so that the compilers build the stand-in
  if [ -d "$BASE/stubs" ]; then
    (cd "$BASE/stubs" && find . -name '*.java' -o -name '*.kt') | while read -r f; do
      rel=${f#./}; rel=${rel%.*}
      rm -f "$BUILD/classes/$rel.class" "$BUILD/classes/$rel"\$*.class
    done
  fi
fi
if new_set "$BUILD/aar/test-files" "$BUILD/test-classes" "$BUILD/aar/test.list"; then
  extract_classes "$BUILD/aar/test" "$BUILD/test-classes"
fi

# ---- 2. resources -------------------------------------------------------------------------
# Runs when an input changed since the last run (res, manifest, assets, the AARs, the packages, this
# script); R.java files whose text stays the same keep their time stamps, so that an unchanged
# build leaves the compilers nothing to do.
APP_PKG=$(manifest_package "$MANIFEST")
RES_STAMP=$OUT/res.stamp
res_inputs() {
  { cat "$BUILD/aar/main.list" 2>/dev/null; echo; echo "$EXTRA_PACKAGES|$AAPT|$FRAMEWORK_RES"; md5sum < "$0"
    find "$APP_RES" "$MANIFEST" "$APP_ASSETS" -type f -printf '%p %s %T@\n' 2>/dev/null | sort; } | md5sum
}
STAMP_NOW=$(res_inputs)
if [ -f "$RES_STAMP" ] && [ "$(cat "$RES_STAMP")" = "$STAMP_NOW" ] && [ -f "$OUT/resources.ap_" ] && [ -d "$GEN" ]; then
  echo "android-build: resources unchanged, R and $OUT/resources.ap_ kept"
else
rm -f "$RES_STAMP"
RES_ARGS=()
# data-binding layouts: aapt gets them as the data-binding compiler leaves them, without the
# <layout> wrapper, the <data> block and the @{...} expressions (the root view keeps its tag)
if [ -d "$APP_RES" ]; then
  rm -rf "$OUT/app-res" && cp -r "$APP_RES" "$OUT/app-res"
  python3 - "$OUT/app-res" <<'PY'
import os, re, sys
for d in os.listdir(sys.argv[1]):
    if not d.startswith("layout"):
        continue
    for f in os.listdir(os.path.join(sys.argv[1], d)):
        p = os.path.join(sys.argv[1], d, f)
        s = open(p, encoding="utf-8").read()
        if not re.search(r"<layout[\s>]", s):
            continue
        s = re.sub(r"<layout\b[^>]*>", "", s, count=1)
        s = re.sub(r"</layout>\s*$", "\n", s)
        s = re.sub(r"<data\b.*?</data>|<data\s*/>", "", s, flags=re.S)
        s = re.sub(r'\s[\w:]+="@\{[^"]*\}"', "", s)
        open(p, "w", encoding="utf-8").write(s)
PY
  RES_ARGS+=(-S "$OUT/app-res")
fi
PKGS=()
for d in "$BUILD"/aar/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(manifest_package "$d/AndroidManifest.xml")
  # a library with no res still gets an R class (its classes may reference it)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "${d%/}/res")
done
# more R packages wanted by local stand-ins of libraries (colon separated, from pom.xml)
for pkg in ${EXTRA_PACKAGES//:/ }; do PKGS+=("$pkg"); done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

# definitions for attrs that sanitize_res redirected (lowest priority res dir)
COMPAT_RES=$OUT/compat-res
mkdir -p "$COMPAT_RES/values"
cat > "$COMPAT_RES/values/compat_attrs.xml" <<'XML'
<?xml version="1.0" encoding="utf-8"?>
<resources>
    <attr name="android_lStar" format="float" />
    <!-- progresspieview 1.0.4 declares these without a format, which aapt (v1) does not define -->
    <attr name="ppvProgress" format="integer" />
    <attr name="ppvMax" format="integer" />
    <attr name="ppvStartAngle" format="integer" />
    <attr name="ppvInverted" format="boolean" />
    <attr name="ppvCounterclockwise" format="boolean" />
    <attr name="ppvStrokeWidth" format="dimension" />
    <attr name="ppvBackgroundColor" format="color" />
    <attr name="ppvProgressColor" format="color" />
    <attr name="ppvStrokeColor" format="color" />
    <attr name="ppvShowStroke" format="boolean" />
    <attr name="ppvShowText" format="boolean" />
    <attr name="ppvTypeface" format="string" />
    <attr name="ppvImage" format="reference" />
</resources>
XML
RES_ARGS+=(-S "$COMPAT_RES")

ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS+=(-A "$APP_ASSETS")

rm -rf "$GEN.new" && mkdir -p "$GEN.new" "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  -J "$GEN.new" --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_" \
  "${ASSET_ARGS[@]}" "${RES_ARGS[@]}"

# aapt writes long javadoc into every R.java (about 2 MB per package); drop the comments so that
# kotlinc and javac parse a fifth of it
find "$GEN.new" -name R.java | while read -r f; do
  awk '{ if (!c && $0 ~ /^[ \t]*\/\*/) c = 1; if (c) { if ($0 ~ /\*\//) c = 0; next } print }' "$f" > "$f.tmp"
  mv "$f.tmp" "$f"
done
# into $GEN: changed and new files only; files no longer made go
(cd "$GEN.new" && find . -type f) | while read -r f; do
  cmp -s "$GEN.new/$f" "$GEN/$f" || { mkdir -p "$(dirname "$GEN/$f")"; cp "$GEN.new/$f" "$GEN/$f"; }
done
(cd "$GEN" && find . -type f) | while read -r f; do [ -f "$GEN.new/$f" ] || rm -f "$GEN/$f"; done
rm -rf "$GEN.new"
echo "$STAMP_NOW" > "$RES_STAMP"
echo "android-build: R for $APP_PKG + ${#PKGS[@]} library packages, $(( ${#RES_ARGS[@]} / 2 )) res dirs -> $OUT/resources.ap_"
fi

# ---- 3. Robolectric test config ------------------------------------------------------------
CFG=$BUILD/test-classes/com/android/tools
mkdir -p "$CFG"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$OUT/resources.ap_"
  [ -d "$APP_ASSETS" ] && echo "android_merged_assets=$APP_ASSETS"
  echo "android_custom_package=$APP_PKG"
} > "$CFG/test_config.properties.new"
# rewritten only when it changes (a new file on the test class path makes javac recompile the tests)
if cmp -s "$CFG/test_config.properties.new" "$CFG/test_config.properties"; then
  rm -f "$CFG/test_config.properties.new"
else
  mv "$CFG/test_config.properties.new" "$CFG/test_config.properties"
fi
