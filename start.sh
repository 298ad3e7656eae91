#!/usr/bin/env bash
# Starts the stand-in server (stubs/standin) on this machine, then the workstation logged on to it:
#   ./start.sh [user password]        (on this machine's display)
#   xvfb-run -a ./start.sh [user password]   (headless, on Debian's xvfb)
# The user and password default to the first user of stubs/standin/users.properties.
set -euo pipefail
cd "$(dirname "$0")"
JDK25=$(ls -d /usr/lib/jvm/temurin-25-jdk-* 2>/dev/null | head -1 || true)
if [ -n "$JDK25" ]; then
  export JAVA_HOME="$JDK25"
  export PATH="$JAVA_HOME/bin:$PATH"
fi
mvn -B -q -DskipTests compile org.apache.maven.plugins:maven-dependency-plugin:3.6.1:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
PORT="${STANDIN_PORT:-4000}"
java -cp "$CP" standin.StandInServer "$PORT" &
SERVER=$!
trap 'kill "$SERVER"' EXIT
for _ in $(seq 50); do
  (exec 3<>"/dev/tcp/localhost/$PORT") 2>/dev/null && break
  sleep 0.2
done
java -Djclient.install.dir="$PWD/target" -Dtwslaunch.server.host=localhost -Dtwslaunch.server.port="$PORT" -cp "$CP" jclient.ClientMain "${1:-demo}" "${2:-demo123}"
