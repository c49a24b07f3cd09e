#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after dependency:unpack-dependencies put every AAR in target/aar/<artifactId>/
#  - unzips each AAR's classes.jar (and libs/*.jar) into target/classes  -> javac, kotlinc and surefire all see them
#  - runs aapt v1 once: R.java for the app + every library package, and target/resources.ap_ (binary resources for Robolectric)
#  - writes target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$1; TARGET=$2
AAR_DIR=$TARGET/aar; GEN=$TARGET/generated-sources/r; CLASSES=$TARGET/classes
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$GEN" "$CLASSES" "$TARGET/test-classes/com/android/tools"

# test-only AARs (androidx.test:monitor, espresso-idling-resource from Robolectric): classes only, into test-classes
for f in "$TARGET"/aar-files/test/*.aar; do
  [ -f "$TARGET/aar-files/main/$(basename "$f")" ] && continue
  tmp=$(mktemp -d); unzip -qo "$f" classes.jar -d "$tmp" && unzip -qo "$tmp/classes.jar" -d "$TARGET/test-classes"; rm -rf "$tmp"
done

res_args=(-S "$BASE/src/main/res"); pkgs=()
rm -rf "$AAR_DIR"; mkdir -p "$AAR_DIR"
for f in "$TARGET"/aar-files/main/*.aar; do
  d=$AAR_DIR/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$CLASSES"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$CLASSES"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

# aapt v1 vs. resources written for aapt2:
#  <id name="x"/>                     -> <item type="id" name="x"/>
#  <attr format=".." name="android:x"/> (re-declaring a framework attr with a format) -> drop the format
find "$AAR_DIR" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
  s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  s{<attr\b[^>]*?name="android:[^"]*"[^>]*?/>}{ (my $t = $&) =~ s/\s+format="[^"]*"//; $t }ge;'
#  forward references to ids declared later in the same file (aapt2 allows, aapt v1 does not): "@id/x" -> "@+id/x"
find "$AAR_DIR" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'


rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$TARGET/resources.ap_"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
PROPS
echo "aapt: $((${#res_args[@]}/2)) res dirs, R for com.zenrenix.socialapp + ${#pkgs[@]} library packages"
