#!/usr/bin/env python3
"""Stand-in for the SDK's own game server (ReleaseServer and ReportServer) and for PostHog's
batch upload, listening on this machine. It keeps apps (from apps.json beside it), accounts,
orders and reports in memory and prints one line for each request.

    python3 stubs/server.py [port]      (8765, the port that src/main/res/values/strings.xml names)
"""
import gzip
import hashlib
import itertools
import json
import os
import secrets
import sys
import time
import uuid
from datetime import date
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

APPS = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "apps.json")))
ACCOUNTS = {}  # udid -> {"user_name", "password", "uid", "days": set of dates}
ORDERS = {}  # orderId -> order
REPORTS = []  # (path, data) of the kept reports
UIDS = itertools.count(100001)
ORDER_IDS = itertools.count(1)


def ok(data=None):
    return {"state": {"code": 1, "msg": "ok"}, "data": data or {}}


def fail(msg):
    return {"state": {"code": 0, "msg": msg}, "data": {}}


def account_of(name):
    return next((a for a in ACCOUNTS.values() if a["user_name"] == name), None)


def login(account):
    account["days"].add(date.today())
    return {"user_name": account["user_name"], "uid": account["uid"], "sid": uuid.uuid4().hex}


def init(app, data):
    if app is None:
        return fail("unknown app")
    answer = {key: app[key] for key in ("work_url", "fbmsg", "areaChannel", "ad_interval")}
    if int(data.get("versionCode") or 0) < app["lowest_version_code"]:
        answer.update(renew=1, content=app["content"])
    else:
        answer["renew"] = 0
    return ok(answer)


def quick_login(app, data):
    udid = data.get("udid") or "unKnown"
    account = ACCOUNTS.get(udid)
    if account is None:
        uid = str(next(UIDS))
        account = ACCOUNTS[udid] = {"user_name": "oo" + uid, "password": secrets.token_hex(4), "uid": uid, "days": set()}
    return ok(dict(login(account), password=account["password"]))


def guest_login(app, data):
    account = account_of(data.get("username"))
    if account is None or hashlib.md5(account["password"].encode()).hexdigest() != data.get("passwd"):
        return fail("wrong account or password")
    return ok(dict(login(account), login_days=str(len(account["days"]))))


def place_order(app, data):
    sku = (app or {}).get("goods", {}).get(data.get("goodsID"))
    if sku is None:
        return fail("unknown goods")
    order_id = "OO%d%04d" % (time.time(), next(ORDER_IDS))
    ORDERS[order_id] = dict(data, sku=sku)
    return ok({"orderId": order_id, "sku": sku})


def notification(app, data):
    # A store purchase can't be verified here: as a billing stand-in it always answers unpaid.
    return fail("payment not verified")


def keep(path):
    def handler(app, data):
        REPORTS.append((path, data))
        return ok()
    return handler


ROUTES = {
    "/api/initsdk": init,
    "/api/quickLogin": quick_login,
    "/api/guestLogin": guest_login,
    "/api/placeOrder": place_order,
    "/api/notification": notification,
}
for report in ("/api/feedback", "/api/ad", "/api/entergame", "/api/online", "/api/behaviorLog"):
    ROUTES[report] = keep(report)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if "batch" in self.path:
            self.posthog(body)
            return self.answer({})
        form = {key: values[0] for key, values in parse_qs(body.decode()).items()}
        appid = form.get("appid", "")
        try:
            data = json.loads(form.get("data") or "{}")
        except ValueError:
            data = {}
        print(self.path, "timestamp=%s" % self.headers.get("timestamp"), "LANGUAGE=%s" % self.headers.get("LANGUAGE"),
              "appid=%s" % appid, "data=%s" % form.get("data"), flush=True)
        route = ROUTES.get(self.path)
        if route is None:
            self.send_error(404)
            return
        self.answer(route(APPS.get(appid), data))

    def posthog(self, body):
        if self.headers.get("Content-Encoding") == "gzip":
            body = gzip.decompress(body)
        for event in json.loads(body or b"{}").get("batch", []):
            print("posthog", event.get("event"), json.dumps(event.get("properties")), flush=True)

    def answer(self, payload):
        body = json.dumps(payload).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print("stub server on http://localhost:%d" % port, flush=True)
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
