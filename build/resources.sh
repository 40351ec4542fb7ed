#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt (v1) against the AARs' resources, so that each
# resource that the committed R classes name keeps its number there. Maven runs it in
# generate-sources, after copying the AARs to target/aar. It also unpacks the AARs' classes into
# target/classes and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
rm -rf $T/aar-x $T/aar-res $T/public-res $T/generated-sources/r
mkdir -p $T/classes $T/aar-res $T/public-res/values $T/generated-sources/r $T/test-classes/com/android/tools

libs=()
pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x=$T/aar-x/$name
  mkdir -p "$x"
  unzip -q -o "$aar" -d "$x"
  # META-INF comes along: Kotlin needs the *.kotlin_module files to see top-level extensions.
  if [ -f "$x/classes.jar" ]; then unzip -q -o "$x/classes.jar" -d $T/classes; fi
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    cp -r "$x/res" "$T/aar-res/$name"
    # What aapt v1 does not accept in AAR resources.
    find "$T/aar-res/$name" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$T/aar-res/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    libs+=(-S "$T/aar-res/$name")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
  # androidx.recyclerview's R is committed, like the app's own.
  if [ -s "$x/R.txt" ] && [ "$pkg" != androidx.recyclerview ]; then pkgs+=("$pkg"); fi
done

# First pass: which resources exist.
aapt package -f --auto-add-overlay -M $MANIFEST -S src/main/res "${libs[@]}" -I $FW -F $T/pass1.ap_
aapt dump resources $T/pass1.ap_ \
  | sed -n 's/.*spec resource 0x[0-9a-f]* [^:]*:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' > $T/existing.txt

# The committed R classes: "type name id" for each int field.
awk '/static final class/ { type = $5 }
     $1 == "public" && $3 == "int" && type != "styleable" { sub(/;/, "", $6); print type, $4, $6 }' \
  src/main/java/com/solnotro/kiddaily/R.java src/main/java/androidx/recyclerview/R.java > $T/committed-r.txt

# Pins each resource that exists and that the committed R names (style names keep their dots).
# aapt v1 puts attr first, so attr ids cannot be pinned.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  awk 'NR == FNR { key = $1 " " $2; gsub(/\./, "_", key); real[key] = $2; next }
       $1 != "attr" && (($1 " " $2) in real) {
         name = real[$1 " " $2]
         if ($1 == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", name
         printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, name, $3
       }' $T/existing.txt $T/committed-r.txt
  echo '</resources>'
} > $T/public-res/values/public.xml

# Second pass: the resource table, and the libraries' R classes.
aapt package -f -m --auto-add-overlay -M $MANIFEST -S $T/public-res -S src/main/res "${libs[@]}" -I $FW \
  -F $T/resources.ap_ -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm -f $T/generated-sources/r/com/solnotro/kiddaily/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.solnotro.kiddaily
PROPS
