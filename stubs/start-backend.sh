#!/usr/bin/env bash
# Starts the backend stand-in (stubs/server/Backend.java) on 127.0.0.1 ports 80 (http) and 443 (https).
# Makes the self-signed TLS keystore stubs/server/keystore.p12 first if it is missing. Safe to run again:
# a server started earlier (pid in stubs/server/backend.pid) is stopped first.
# The app's JVM then needs: -Djdk.net.hosts.file=stubs/hosts
#   -Djavax.net.ssl.trustStore=stubs/server/keystore.p12 -Djavax.net.ssl.trustStorePassword=changeit
set -euo pipefail
cd "$(dirname "${BASH_SOURCE[0]}")/.."
srv=stubs/server

if [ ! -f "$srv/keystore.p12" ]; then
  # every host name of stubs/hosts goes into the certificate's subject alternative names
  san=$(awk '!/^#/ { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' stubs/hosts)
  keytool -genkeypair -keyalg RSA -keysize 2048 -storetype PKCS12 -keystore "$srv/keystore.p12" \
    -storepass changeit -keypass changeit -alias backend -dname CN=localhost -validity 3650 \
    -ext "SAN=${san}ip:127.0.0.1" >/dev/null 2>&1
  echo "made $srv/keystore.p12"
fi

if [ -f "$srv/backend.pid" ]; then
  old=$(cat "$srv/backend.pid")
  if [ -n "$old" ] && kill -0 "$old" 2>/dev/null && grep -q Backend "/proc/$old/cmdline" 2>/dev/null; then
    kill "$old"
    for _ in $(seq 1 50); do kill -0 "$old" 2>/dev/null || break; sleep 0.1; done
    kill -0 "$old" 2>/dev/null && kill -9 "$old"
    echo "stopped the earlier backend (pid $old)"
  fi
  rm -f "$srv/backend.pid"
fi

nohup java "$srv/Backend.java" >"$srv/backend.log" 2>&1 </dev/null &
echo $! >"$srv/backend.pid"

for _ in $(seq 1 120); do
  # ready = this server has bound its ports (it logs "ready") and port 80 answers
  if grep -qx ready "$srv/backend.log" && (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null; then
    echo "backend running (pid $(cat "$srv/backend.pid")), log in $srv/backend.log"
    exit 0
  fi
  if ! kill -0 "$(cat "$srv/backend.pid")" 2>/dev/null; then
    echo "backend failed to start:" >&2; cat "$srv/backend.log" >&2; exit 1
  fi
  sleep 0.5
done
echo "backend did not answer on 127.0.0.1:80 within 60 s; see $srv/backend.log" >&2
exit 1
