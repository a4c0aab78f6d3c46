#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin listed onto the
# class paths, compiles the resources with Debian's aapt into R (the app's and its libraries') and
# target/resources.ap_, and writes the config that makes Robolectric load them.
set -euo pipefail
t=target; fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar $t/public $t/r0 $t/generated-sources/r
mkdir -p $t/classes $t/test-classes/com/android/tools $t/aar $t/public/values $t/r0 $t/generated-sources/r $t/assets
res=(); pkgs=()
for aar in $(tr ':' ' ' < $t/aars-all.txt); do
  d=$t/aar/$(basename "$aar" .aar); out=$t/test-classes
  unzip -qo "$aar" -d "$d"
  grep -qF "$aar" $t/aars-main.txt && out=$t/classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$jar" ] || unzip -qo "$jar" -d $out; done
  [ $out = $t/classes ] && [ -d "$d/res" ] || continue
  # aapt 1 does not know aapt2's <id name="x"/> shorthand.
  { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
  res+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  # androidx.cardview's R is src/main/java/androidx/cardview/R.java, with fixed ids.
  [ "$pkg" = androidx.cardview ] || pkgs+=("$pkg")
done
aapt_package() { aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "$@" -S src/main/res "${res[@]}" -I $fw -m; }
# A first pass lists the resource types; public.xml pins the fixed cardview ids and one entry of
# every other type to a free type id, so that aapt leaves type id 0x01 empty.
aapt_package -J $t/r0
pub=$t/public/values/public.xml
echo '<resources>' > $pub
awk '/final class/ {t = $5} t != "styleable" && /static final int/ {n = $5; if (t == "style") gsub("_", ".", n);
     sub(";", "", $7); print t, n, $7}' src/main/java/androidx/cardview/R.java |
  while read -r type name value; do printf '<public type="%s" name="%s" id="0x%x"/>\n' $type $name $value; done >> $pub
pinned=" $(grep -o '0x7f..' $pub | cut -c5- | sort -u | sed 's/^0*//' | xargs) "
id=2
for type in $(grep -o 'public static final class [a-z]*' $t/r0/com/zalneTor/logoMakerEsport/R.java | cut -d' ' -f5); do
  case $type in attr|color|dimen|style|styleable) continue;; esac
  while [[ "$pinned" == *" $(printf %x $id) "* ]]; do id=$((id + 1)); done
  name=$(awk "/final class $type /{f=1; next} f && /static final int/ {split(\$5, n, \"=\"); print n[1]; exit}" $t/r0/com/zalneTor/logoMakerEsport/R.java)
  printf '<public type="%s" name="%s" id="0x7f%02x0000"/>\n' "$type" "$name" $id >> $pub
  id=$((id + 1))
done
echo '</resources>' >> $pub
aapt_package -S $t/public -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.zalneTor.logoMakerEsport
CONF
