#!/usr/bin/env python3
"""Stand-in for the quotes server that ConfigAPI names (its admin-panel/api.php).

Answers the app's requests from quotes.json beside this file (the key parameter is accepted):
  /admin-panel/api.php?key=K&apicall=category      -> {"error": false, "category": [...]}
  /admin-panel/api.php?key=K&getQuoteByCat=ID       -> {"error": false, "quotes": [...]} of ID
  /admin-panel/api.php?key=K&apicall=quotes&limit=N -> {"error": false, "quotes": [...]} N newest
  /images/NAME.png                                  -> a 64x64 PNG of one colour (category images)
Category images are paths on this server in the data; the answers give them as full URLs.
Start: python3 stubs/quotes-server/server.py [port]  (default 8089; 0 picks a free port, printed)
The app asks it when run with -Dquotes.server=http://127.0.0.1:PORT (ConfigAPI).
"""
import json
import os
import struct
import sys
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "quotes.json"), encoding="utf-8") as f:
    DATA = json.load(f)


def png(name):
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    rgb = struct.pack(">I", zlib.crc32(name.encode()))[1:]
    rows = b"".join(b"\0" + rgb * 64 for _ in range(64))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 64, 64, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path.startswith("/images/") and url.path.endswith(".png"):
            return self.send(200, "image/png", png(url.path))
        if url.path != "/admin-panel/api.php":
            return self.answer(404, {"error": True, "message": "not found"})
        if q.get("apicall") == "category":
            base = "http://%s/" % self.headers["Host"]
            cats = [dict(c, category_image=base + c["category_image"]) for c in DATA["category"]]
            return self.answer(200, {"error": False, "category": cats})
        if "getQuoteByCat" in q:
            quotes = [x for x in DATA["quotes"] if x["cat_id"] == q["getQuoteByCat"]]
            return self.answer(200, {"error": False, "quotes": quotes})
        if q.get("apicall") == "quotes":
            newest = sorted(DATA["quotes"], key=lambda x: int(x["id"]), reverse=True)
            return self.answer(200, {"error": False, "quotes": newest[:int(q.get("limit", len(newest)))]})
        self.answer(400, {"error": True, "message": "unknown request"})

    def answer(self, status, obj):
        self.send(status, "application/json; charset=utf-8", json.dumps(obj, ensure_ascii=False).encode())

    def send(self, status, kind, body):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8089), Handler)
    print("quotes server on http://127.0.0.1:%d" % server.server_port, flush=True)
    server.serve_forever()
