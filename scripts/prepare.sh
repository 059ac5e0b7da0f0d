#!/usr/bin/env bash
# Unpacks the copied aars onto the class paths and makes R and the resources apk with aapt.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for aar in actionbarsherlock support-v4 monitor; do
  rm -rf "$target/aars/$aar" && mkdir -p "$target/aars/$aar"
  (cd "$target/aars/$aar" && jar xf "../$aar.aar")
done
# The app's classes see ActionBarSherlock and support-v4; only the tests see androidx.test.
(cd "$target/classes" && jar xf ../aars/actionbarsherlock/classes.jar && jar xf ../aars/support-v4/classes.jar \
  && jar xf ../aars/support-v4/libs/internal_impl-21.0.3.jar && rm -rf META-INF)
(cd "$target/test-classes" && jar xf ../aars/monitor/classes.jar && rm -rf META-INF)
aapt package -f -m --auto-add-overlay --extra-packages com.actionbarsherlock \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -S "$target/aars/actionbarsherlock/res" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.mivorio.dev354518.app414500
PROPS
