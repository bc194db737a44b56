#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
# Input : AARs copied by maven-dependency-plugin:copy to target/android/aar/ (and aar-test/),
#         src/main/AndroidManifest.xml, src/main/res/, src/main/android/framework-stub.xml.
# Output: target/classes/                 library classes (classes.jar + libs/*.jar of every AAR)
#         target/test-classes/            classes of test-only AARs (androidx.test:monitor)
#         target/generated-sources/android-r/   R.java for the app and for every library package
#         target/android/resources.ap_    linked resources, read by Robolectric (test_config.properties)
# Usage : build-android.sh <project.basedir> <project.build.directory>
# Needs : bash, unzip, sed, awk, aapt2, framework-res.apk (Debian packages: aapt android-framework-res unzip)
set -euo pipefail

BASE=$1
TARGET=$2
AAPT2=${AAPT2:-aapt2}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}   # API 29
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
OUT=$TARGET/android
GEN=$TARGET/generated-sources/android-r
for tool in "$AAPT2" unzip; do
  command -v "$tool" > /dev/null || { echo "build-android.sh: '$tool' not found (Debian: apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "build-android.sh: $FRAMEWORK missing (Debian: apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$OUT/x" "$OUT/flat" "$OUT/stub" "$GEN"
mkdir -p "$OUT/x" "$OUT/flat" "$OUT/stub/res/values" "$GEN" "$TARGET/classes" "$TARGET/test-classes"
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1/AndroidManifest.xml" | head -1; }

# 1. Framework stub: public symbols newer than API 29 that library resources reference
#    (android:attr/lStar, android:color/system_*), with their real IDs. aapt2 -x builds it as
#    package "android" (id 0x01); it is only passed as a second -I, never packaged.
cp "$BASE/src/main/android/framework-stub.xml" "$OUT/stub/res/values/values.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' \
  > "$OUT/stub/AndroidManifest.xml"
"$AAPT2" compile --dir "$OUT/stub/res" -o "$OUT/stub/res.zip"
"$AAPT2" link -x --manifest "$OUT/stub/AndroidManifest.xml" -o "$OUT/stub/stub.apk" "$OUT/stub/res.zip"

# 2. Explode the AARs: jars onto the class path, res/ compiled (as overlays) by aapt2.
overlays=()
declare -A rtxt   # library package -> its R.txt file(s)
for aar in "$OUT"/aar/*.aar "$OUT"/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$OUT/x/$name
  unzip -q -o "$aar" -d "$dir"
  case $aar in */aar-test/*) dest=$TARGET/test-classes ;; *) dest=$TARGET/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  [ "$dest" = "$TARGET/classes" ] || continue
  if [ -s "$dir/R.txt" ]; then
    pkg=$(manifest_package "$dir")
    rtxt[$pkg]="${rtxt[$pkg]:-} $dir/R.txt"
  fi
  [ -d "$dir/res" ] || continue

  # Debian's aapt2 (2.19, Android 10) predates <macro> resources (aapt2 of Android 12). material
  # >= 1.9 has ~375 of them, all one-liners like <macro name="m3_comp_x">?attr/y</macro>:
  # inline every @macro/name and delete the definitions.
  if grep -rqs '<macro ' "$dir/res"; then
    sed -n 's|^ *<macro name="\([a-zA-Z0-9_]*\)">\([^<&#]*\)</macro> *$|s#@macro/\1\\b#\2#g|p' \
      "$dir"/res/values*/*.xml > "$dir/macros.sed"
    grep -rl '@macro/' "$dir/res" | xargs -r sed -i -f "$dir/macros.sed"
    sed -i '/<macro name=/d' "$dir"/res/values*/*.xml
    if grep -rqs -e '@macro/' -e '<macro' "$dir/res"; then
      echo "build-android.sh: unexpanded <macro> left in $name" >&2
      exit 1
    fi
  fi
  "$AAPT2" compile --dir "$dir/res" -o "$OUT/flat/$name.zip"
  overlays+=(-R "$OUT/flat/$name.zip")
done

# 3. Link: libraries as overlays, app resources last (they win), against API 29 + the stub.
"$AAPT2" compile --dir "$BASE/src/main/res" -o "$OUT/flat/app.zip"
"$AAPT2" link -I "$FRAMEWORK" -I "$OUT/stub/stub.apk" --manifest "$MANIFEST" --auto-add-overlay \
  "${overlays[@]}" -R "$OUT/flat/app.zip" \
  --java "$GEN" --output-text-symbols "$OUT/R.txt" -o "$OUT/resources.ap_"

# 4. The code reads R under holder names in package "res": one class per holder, one field per
#    resource of its type in the linked symbol table.
mkdir -p "$GEN/res"
for pair in ViewIds:id LayoutIds:layout StringRes:string ColorIds:drawable DrawableIds:drawable \
    DrawableRes:drawable ColorResources:color DimenRes:dimen StyleRes:style StyleableRes:styleable; do
  holder=${pair%%:*}
  awk -v type="${pair#*:}" -v holder="$holder" '
    BEGIN { print "package res;\n\npublic final class " holder " {" }
    $2 == type { name = $3; $1 = $2 = $3 = ""; sub(/^ +/, "");
                 print "    public static final " ($0 ~ /^\{/ ? "int[] " : "int ") name " = " $0 ";" }
    END { print "}" }' "$OUT/R.txt" > "$GEN/res/$holder.java"
done

# 5. One R class per library package, holding the symbols of that library's own R.txt with the
#    final IDs (what AGP does). aapt2 --extra-packages works too, but copies all ~7000 symbols
#    into every package (58 MB of R.java, +10 s javac).
for pkg in "${!rtxt[@]}"; do
  [ "$pkg" = "$APP_PKG" ] && continue
  mkdir -p "$GEN/${pkg//.//}"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    FNR == NR { val[$2 " " $3] = $0; next }          # final table: "int attr foo 0x7f03002e"
    !(($2 " " $3) in val) || seen[$2 " " $3]++ { next }
    {
      if (!($2 in body)) types[++n] = $2
      v = val[$2 " " $3]; split(v, f, " "); sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      body[$2] = body[$2] "    public static final " f[1] " " $3 " = " v ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) print "  public static final class " types[i] " {\n" body[types[i]] "  }"
      print "}"
    }' "$OUT/R.txt" ${rtxt[$pkg]} > "$GEN/${pkg//.//}/R.java"
done
echo "build-android.sh: linked app + $(( ${#overlays[@]} / 2 )) AAR resource sets; R classes for $APP_PKG + ${#rtxt[@]} library packages"
