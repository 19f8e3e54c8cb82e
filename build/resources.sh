#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) at generate-sources, after the AARs are copied to target/aars.
# Each AAR's classes.jar is unpacked into target/classes, so that it is on the compile and test class
# paths; its res/ is linked with the app's by Debian's aapt, which writes R (target/generated-sources/r)
# and the resource package (target/resources.ap_) that Robolectric loads.
set -euo pipefail
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res=(-S src/main/res)
packages=()
for aar in "$out"/aars/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out/classes"
    fi
    if [ -d "$dir/res" ]; then
        # This aapt refuses a top-level <id name="x"/>; <item type="id" name="x"/> says the same.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        # androidx.recyclerview's R stands in src/main/java with its own numbers.
        if [ "$package" != androidx.recyclerview ]; then
            packages+=("$package")
        fi
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
