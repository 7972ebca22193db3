#!/usr/bin/env bash
# Runs Maven with its arguments while the catalog stand-in (Serve.java) is up on 127.0.0.1:443.
# The tests' JVM finds it through the hosts file beside this script and trusts it through a
# throw-away key store in .standin/, made here when it is missing or near its expiry.
set -e
cd "$(dirname "$0")/../.."
K=.standin/catalog.jks
if [ -z "$(find "$K" -mtime -20 2>/dev/null)" ]; then
  rm -f "$K"; mkdir -p .standin
  keytool -genkeypair -alias standin -keyalg RSA -validity 30 -dname CN=apps-catalog.example \
    -ext SAN=dns:apps-catalog.example -keystore "$K" -storepass changeit
fi
java stubs/catalog/Serve.java "$K" stubs/catalog & pid=$!
trap 'kill $pid' EXIT
for i in $(seq 100); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 0.2; done
mvn "$@"
