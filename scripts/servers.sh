#!/usr/bin/env bash
# Installs MariaDB and Redis from Debian where they are missing, starts them on this machine and
# creates the service's database, the old platform's stand-in database and their user, and the
# tests' copies of both anew.
set -e
if ! command -v mariadbd >/dev/null 2>&1 || ! command -v redis-server >/dev/null 2>&1; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -q
    apt-get install -y -q mariadb-server redis-server
fi
if ! redis-cli ping >/dev/null 2>&1; then
    redis-server --daemonize yes --bind 127.0.0.1 --port 6379 --save ''
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql >/dev/null
    (mariadbd-safe --user=mysql --bind-address=127.0.0.1 >/dev/null 2>&1 &)
    for i in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS edu_pub DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS edu_old_basic DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'edu'@'localhost' IDENTIFIED BY 'edu';
CREATE USER IF NOT EXISTS 'edu'@'127.0.0.1' IDENTIFIED BY 'edu';
GRANT ALL ON edu_pub.* TO 'edu'@'localhost';
GRANT ALL ON edu_pub.* TO 'edu'@'127.0.0.1';
GRANT ALL ON edu_old_basic.* TO 'edu'@'localhost';
GRANT ALL ON edu_old_basic.* TO 'edu'@'127.0.0.1';
DROP DATABASE IF EXISTS edu_pub_test;
DROP DATABASE IF EXISTS edu_old_basic_test;
CREATE DATABASE edu_pub_test DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE edu_old_basic_test DEFAULT CHARACTER SET utf8mb4;
GRANT ALL ON edu_pub_test.* TO 'edu'@'localhost';
GRANT ALL ON edu_pub_test.* TO 'edu'@'127.0.0.1';
GRANT ALL ON edu_old_basic_test.* TO 'edu'@'localhost';
GRANT ALL ON edu_old_basic_test.* TO 'edu'@'127.0.0.1';
SQL
echo "servers: MariaDB and Redis are up"
