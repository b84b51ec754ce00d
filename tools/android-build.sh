#!/bin/bash
# Android build steps that Maven has no plugin for here (run by pom.xml in generate-sources):
# unpacks each library AAR (classes to the class path, res/ to aapt), makes R.java and the resources
# package with Debian's aapt, writes Robolectric's test_config.properties, and makes the API stand-in's
# self-signed certificate with keytool.
set -e
BUILD="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$BUILD/aar" "$BUILD/classes" "$BUILD/test-aar-classes" "$BUILD/generated-sources/r" "$BUILD/test-classes/com/android/tools"

unpack() { # aar file, directory for its classes
    local name dir
    name="$(basename "$1" .aar)"
    dir="$BUILD/aar/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; rm -rf "$2/META-INF"; fi
        # Debian's aapt reads <item type="id"> but not the newer <id> tag
        if [ -d "$dir/res/values" ]; then sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$dir"/res/values/*.xml; fi
        touch "$dir/.done"
    fi
}
for f in "$BUILD"/aars/*.aar; do unpack "$f" "$BUILD/classes"; done
for f in "$BUILD"/test-aars/*.aar; do unpack "$f" "$BUILD/test-aar-classes"; done

RES=()
PACKAGES=()
for f in "$BUILD"/aars/*.aar; do
    dir="$BUILD/aar/$(basename "$f" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES+=(-S "$dir/res"); fi
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then PACKAGES+=("$pkg"); fi
done
EXTRA="$(IFS=:; echo "${PACKAGES[*]}")"

aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${RES[@]}" \
    -I "$FRAMEWORK" -J "$BUILD/generated-sources/r" -F "$BUILD/resources.ap_" --extra-packages "$EXTRA"

cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$BUILD/resources.ap_
android_custom_package=in.calnotia.fuelsystem
EOF

if [ ! -f "$BUILD/stub-truststore.jks" ] && [ -f "$ROOT/stubs/hosts" ]; then
    SAN="$(grep -v '^#' "$ROOT/stubs/hosts" | tr -s ' \t' '\n' | grep -v '^127\.' | grep . | sed 's/^/dns:/' | paste -sd,)"
    rm -f "$BUILD/stub-keystore.jks"
    keytool -genkeypair -alias apistub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=apistub \
        -ext "san=$SAN" -keystore "$BUILD/stub-keystore.jks" -storepass changeit -keypass changeit
    keytool -exportcert -alias apistub -keystore "$BUILD/stub-keystore.jks" -storepass changeit -file "$BUILD/apistub.cer"
    keytool -importcert -noprompt -alias apistub -file "$BUILD/apistub.cer" -keystore "$BUILD/stub-truststore.jks" -storepass changeit
fi
