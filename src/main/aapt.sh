#!/usr/bin/env bash
# The Android part of the build, run by Maven in generate-sources after the AARs are copied to
# target/aars: unpacks their classes into target/classes, compiles all resources with Debian's aapt
# into target/app.ap_ and the libraries' R classes into target/classes, and writes the
# test_config.properties through which Robolectric finds the resources and the manifest.
# Then the stand-in backend's pieces: a self-signed certificate for its hosts and a hosts file.
set -e
cd "$(dirname "$0")/../.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/gen" "$T/pin"
mkdir -p "$T/aar" "$T/gen" "$T/pin/values" "$T/classes/com/android/tools" "$T/assets"

res=()
pkgs=()
for a in "$T"/aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
    done
    if [ -d "$d/res" ]; then
        # aapt v1 does not know aapt2's short form of an id
        find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$d/res")
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # androidx.recyclerview's R class is shipped in src/main/java
    [ "$p" != androidx.recyclerview ] && pkgs+=("$p")
done

# Every resource type needs a fixed type id; public.xml pins the app's own, this pins the rest.
n=20
pins=""
for t in anim animator bool integer interpolator raw font menu plurals array transition fraction; do
    grep -q "type=\"$t\"" src/main/res/values/public.xml && continue
    name=$(find "$T/aar" -regextype egrep -regex ".*/res/$t(-[^/]*)?/[^/]*" -type f 2>/dev/null | head -1)
    name=$(basename "$name")
    name=${name%%.*}
    if [ -z "$name" ]; then
        name=$(cat "$T"/aar/*/res/values*/*.xml 2>/dev/null | grep -oE "<$t name=\"[^\"]+\"" | head -1 | sed 's/.*name="\([^"]*\)"/\1/')
    fi
    [ -z "$name" ] && continue
    pins+="<public type=\"$t\" name=\"$name\" id=\"0x7f$(printf %02x $n)0000\"/>"
    n=$((n + 1))
done
echo "<resources>$pins</resources>" > "$T/pin/values/public.xml"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
    -S src/main/res -S "$T/pin" "${res[@]}" -J "$T/gen" -F "$T/app.ap_" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm "$T/gen/com/melrarix/trucktraders/R.java"
javac -nowarn -d "$T/classes" $(find "$T/gen" -name R.java)

cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_merged_assets=$T/assets
android_custom_package=com.melrarix.trucktraders
EOF

# The stand-in backend (stubs/java/backend) answers at the app's hosts on this machine.
hosts="portal.example app-backend.example media-host.example"
echo "127.0.0.1 localhost $hosts" > "$T/hosts"
if [ ! -f "$T/stub.p12" ]; then
    keytool -genkeypair -alias stub -keyalg RSA -validity 3650 -dname CN=portal.example \
        -ext "SAN=$(echo dns:${hosts// /,dns:})" -storetype PKCS12 -keystore "$T/stub.p12" \
        -storepass changeit -keypass changeit
    keytool -exportcert -alias stub -keystore "$T/stub.p12" -storepass changeit -file "$T/stub.cer"
    keytool -importcert -noprompt -alias stub -file "$T/stub.cer" -storetype PKCS12 \
        -keystore "$T/trust.p12" -storepass changeit
fi
