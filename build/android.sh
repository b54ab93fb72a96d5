#!/usr/bin/env bash
# Android packaging steps that Maven has no plug-in for, run by pom.xml in generate-sources:
# unpacks the AARs that build-classpath listed (classes into target/classes, test-only ones into
# target/test-classes), compiles src/main/res with the AARs' res/ through Debian's aapt into
# target/android/resources.ap_ and R.java, writes each library's R class, and tells Robolectric
# where the resources and the manifest are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "android.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

aars=$target/aars
gen=$target/generated-sources/r
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes" "$target/android"

# unpack LIST DEST: unpacks every AAR in the class-path LIST, its classes into DEST; prints the
# unpacked folders in the list's order.
unpack() {
  local list=$1 dest=$2 aar dir jar
  [ -s "$list" ] || return 0
  { tr ":" "\n" < "$list"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    dir=$aars/$(basename "$aar" .aar)
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        # aapt 1 cannot read a few newer forms: write them the old way (never in src/main/res).
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr [^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#' \
          -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      fi
      touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    echo "$dir"
  done
}

mapfile -t app_aars < <(unpack "$target/aars-app.txt" "$target/classes")
unpack "$target/aars-test.txt" "$target/test-classes" > /dev/null

res_args=(-S "$base/src/main/res")
for dir in "${app_aars[@]}"; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
symbols=$target/android/symbols
mkdir -p "$symbols"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$gen" --output-text-symbols "$symbols" -F "$target/android/resources.ap_"

# Each library's R class, from its own R.txt with the ids aapt gave the merged app. Packages whose
# R the first commit holds keep their own file.
for dir in "${app_aars[@]}"; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != com.free.fullmovie ] || continue
  [ -f "$base/src/main/java/${pkg//.//}/R.java" ] && continue
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; value = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value); ids[key] = value; kind[key] = $1; next }
    { key = $2 " " $3; if (key in ids && !(key in seen)) { seen[key] = 1; n[$2]++; line[$2, n[$2]] = kind[key] " " $3 " = " ids[key] } }
    END {
      print "package " pkg ";"; print ""; print "public final class R {"
      for (t in n) {
        print "    public static final class " t " {"
        for (i = 1; i <= n[t]; i++) { split(line[t, i], p, " "); v = line[t, i]; sub(/^[^ ]+ /, "", v); gsub(/[{}]/, "", v)
          if (p[1] == "int[]") { sub(/ = */, " = { ", v); v = v " }" }
          print "        public static " p[1] " " v ";" }
        print "    }"
      }
      print "}"
    }' "$symbols/R.txt" "$dir/R.txt" > "$gen/${pkg//.//}/R.java"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/android/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.free.fullmovie
EOF
