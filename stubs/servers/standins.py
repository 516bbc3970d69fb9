#!/usr/bin/env python3
"""Stand-ins for the servers the app calls, none of which is reachable here.

One program serves them all on 127.0.0.1, one port (the paths don't collide):
- the AI and sign-in backend (AuthApiClient's BASE_URL, setting tallerix.backend.url):
  POST /auth/send-otp, /auth/verify-otp, /ai/think (the model), GET /app/version (the update check);
- the backend's voice proxy (SarvamProvider without a key, setting tallerix.voice.url):
  POST /voice/stt, /voice/translate, /voice/tts with the Bearer token;
- the cloud data service (SmartActions, setting tallerix.cloud.url): GET /data/weather?city=, /data/stock?query=;
- the Sarvam voice API (SarvamProvider with the user's key, setting tallerix.sarvam.url):
  POST /speech-to-text, /translate, /text-to-speech with header api-subscription-key;
- the price page SmartActions scrapes (setting tallerix.finance.url = <base>/finance): GET /finance?q=;
- Open-Meteo geocoding and forecast (settings tallerix.geocoding.url, tallerix.weather.url): GET /v1/search, /v1/forecast;
- the web search page WebSearchTool parses (setting tallerix.search.url = <base>/html/): GET /html/?q=.

Every answer is computed from its request. A code sent by /auth/send-otp is printed as a line
"OTP <phone> <code>" (phone without spaces or dashes), as the SMS would carry it;
the code stays the same for a phone until it is verified. The first line printed is "PORT <n>".
Usage: python3 stubs/servers/standins.py [--port N] [--version-code N] [--parent-watch]
"""
import argparse
import ast
import base64
import email.parser
import email.policy
import html
import io
import json
import math
import operator
import os
import re
import secrets
import sys
import threading
import time
import wave
import zlib
from array import array
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlsplit

LOCK = threading.Lock()
CODES = {}      # phone -> OTP code not yet verified
USERS = {}      # phone -> number of sign-ins
TOKENS = {}     # token -> {"phone", "name", "used", "limit", "tier"}
TOOL_IDS = [0]
VERSION_CODE = [2]
# The language codes text-to-speech speaks; like the real service, it refuses any other.
TTS_LANGUAGES = {"en-IN", "hi-IN", "bn-IN", "gu-IN", "kn-IN", "ml-IN", "mr-IN", "od-IN", "pa-IN", "ta-IN", "te-IN"}

WEATHER = [(0, "Clear sky"), (1, "Mainly clear"), (2, "Partly cloudy"), (3, "Overcast"), (45, "Foggy"),
           (61, "Rain"), (80, "Rain showers"), (95, "Thunderstorm")]


def seed(text, salt=""):
    return zlib.crc32((salt + text.strip().lower()).encode("utf-8"))


def say(line):
    print(line, flush=True)


# ── the model ────────────────────────────────────────────────────────────────

def typed(value, kind):
    """A key=value word's value in the type the tool's input_schema gives the key."""
    try:
        if kind == "integer":
            return int(value)
        if kind == "number":
            return float(value)
    except ValueError:
        return value
    if kind == "boolean":
        return value.lower() in ("true", "yes", "1", "on")
    return value


def think(body):
    prompt = str(body.get("prompt", ""))
    tools = body.get("tools") or []
    history = body.get("conversation_history") or []

    # Tool results in the history: report them.
    names = {}
    results = []
    for message in history:
        content = message.get("content") if isinstance(message, dict) else None
        if not isinstance(content, list):
            continue
        for block in content:
            if not isinstance(block, dict):
                continue
            if block.get("type") == "tool_use":
                names[block.get("id")] = block.get("name")
            elif block.get("type") == "tool_result":
                results.append(block)
    if results:
        parts = []
        for block in results:
            content = block.get("content", "")
            if isinstance(content, list):
                content = " ".join(str(b.get("text", "")) for b in content if isinstance(b, dict))
            name = names.get(block.get("tool_use_id"), block.get("tool_use_id", "tool"))
            parts.append("%s%s: %s" % (name, " failed" if block.get("is_error") else "", content))
        text = "Here is what I found. " + " | ".join(parts)
        return text, "end_turn", [{"type": "text", "text": text}]

    # A routine-parse prompt (a description and the tools a routine may use): the routine as JSON.
    described = re.search(r'Parse this description: "(.*)"', prompt)
    listed = re.findall(r"^- (\w+): ", prompt, re.M)
    if described and listed:
        text = json.dumps(routine(described.group(1), listed))
        return text, "end_turn", [{"type": "text", "text": text}]

    # A prompt naming one of the request's tools: call it, input from the prompt's key=value words.
    found = []
    for tool in tools:
        name = tool.get("name", "") if isinstance(tool, dict) else ""
        m = re.search(r"(?<![\w])%s(?![\w])" % re.escape(name), prompt, re.IGNORECASE) if name else None
        if m:
            found.append((m.start(), tool))
    if found:
        tool = min(found, key=lambda f: f[0])[1]
        props = (tool.get("input_schema") or {}).get("properties") or {}
        tool_input = {}
        for key, quoted, plain in re.findall(r'(\w+)=(?:"([^"]*)"|(\S+))', prompt):
            kind = (props.get(key) or {}).get("type", "string")
            tool_input[key] = typed(quoted if quoted else plain, kind)
        with LOCK:
            TOOL_IDS[0] += 1
            tool_id = "toolu_%d" % TOOL_IDS[0]
        block = {"type": "tool_use", "id": tool_id, "name": tool["name"], "input": tool_input}
        return "Using %s." % tool["name"], "tool_use", [block]

    # Otherwise text made from the prompt (without braces, so it never reads as a JSON reply).
    words = prompt.split()
    said = re.sub(r"[{}\[\]]", "", " ".join(words))
    if len(said) > 200:
        said = said[:200] + "…"
    text = 'You said "%s" (%d words).' % (said, len(words))
    return text, "end_turn", [{"type": "text", "text": text}]


def routine(description, tools):
    """The listed tools whose key word the description uses, run at the time it names."""
    lower = description.lower()
    words = set(re.findall(r"[a-z]+", lower))
    actions = []
    for name in tools:
        key = [w for w in name.split("_") if len(w) > 2][-1]
        if key in words or key + "s" in words:
            place = re.search(r"\bin ([A-Z][a-z]+)", description)
            actions.append({"tool": name, "input": {"city": place.group(1) if place else "auto"} if key == "weather" else {}})
    at = re.search(r"\bat (\d{1,2})(?::(\d\d))?\s*(am|pm)?", lower)
    hour = None
    if at:
        hour = int(at.group(1)) % 12 + (12 if at.group(3) == "pm" else 0) if at.group(3) else int(at.group(1))
    else:
        hour = next((h for word, h in (("morning", 7), ("evening", 18), ("night", 21)) if word in words), None)
    minute = int(at.group(2)) if at and at.group(2) else 0
    scheduled = hour is not None
    return {
        "title": " ".join(description.split()[:3]).title(),
        "summary": description,
        "trigger_type": "scheduled" if scheduled else "on_demand",
        "trigger_schedule": "%02d:%02d" % (hour, minute) if scheduled else "",
        "trigger_phrase": "",
        "actions": actions,
        "output": "notification" if scheduled else "screen",
        "card_size": "large" if len(actions) > 1 else "medium",
        "icon": "\u23f0" if scheduled else "\u26a1",
        "next_run_display": "Daily %d:%02d %s" % ((hour % 12) or 12, minute, "AM" if hour < 12 else "PM") if scheduled else "On demand",
    }


# ── voice ────────────────────────────────────────────────────────────────────

def tone_wav(text, speaker):
    """16 kHz mono 16-bit WAV: a tone (pitch from the speaker) lasting 60 ms per character."""
    rate = 16000
    seconds = min(30.0, max(0.2, 0.06 * len(text)))
    freq = 200 + seed(speaker) % 400
    samples = array("h", (int(8000 * math.sin(2 * math.pi * freq * i / rate)) for i in range(int(rate * seconds))))
    if sys.byteorder == "big":
        samples.byteswap()
    out = io.BytesIO()
    with wave.open(out, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(rate)
        w.writeframes(samples.tobytes())
    return out.getvalue()


def describe_audio(data):
    """A transcript of the uploaded audio: its length, read from the WAV header; None for no WAV."""
    try:
        with wave.open(io.BytesIO(data), "rb") as w:
            seconds = w.getnframes() / float(w.getframerate())
        return "audio of %.2f seconds" % seconds
    except Exception:
        return None


def parse_multipart(content_type, body):
    msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
        b"Content-Type: " + content_type.encode("latin-1") + b"\r\n\r\n" + body)
    fields, files = {}, {}
    for part in msg.iter_parts():
        name = part.get_param("name", header="content-disposition")
        if part.get_filename() is not None:
            files[name] = part.get_payload(decode=True) or b""
        else:
            fields[name] = (part.get_payload(decode=True) or b"").decode("utf-8")
    return fields, files


# ── data ─────────────────────────────────────────────────────────────────────

def city_weather(city):
    s = seed(city)
    code, condition = WEATHER[s % len(WEATHER)]
    temp = 10 + (s % 250) / 10.0
    return {
        "temp": temp, "feels": temp + ((s >> 8) % 40 - 20) / 10.0, "humidity": 30 + (s >> 4) % 60,
        "wind": ((s >> 12) % 300) / 10.0, "direction": (s >> 16) % 360, "code": code, "condition": condition,
        "max": temp + 2 + (s >> 3) % 5, "min": temp - 3 - (s >> 5) % 5,
        "sunrise": "%02d:%02d" % (5 + (s >> 7) % 2, (s >> 9) % 60), "sunset": "%02d:%02d" % (18 + (s >> 11) % 2, (s >> 13) % 60),
    }


def stock(query):
    words = query.split()
    symbol = words[0].upper() if words else ""
    exchange = words[1].upper() if len(words) > 1 else "NSE"
    price = 100 + seed(symbol) % 490000 / 100.0
    change = (seed(symbol, exchange) % 2001 - 1000) / 100.0
    return symbol, exchange, round(price, 2), change, round(change / price * 100, 2)


def arithmetic(query):
    """The value of a query that is a sum like "12 * (3 + 4)", else None (the search page's instant answer)."""
    ops = {ast.Add: operator.add, ast.Sub: operator.sub, ast.Mult: operator.mul, ast.Div: operator.truediv}

    def value(node):
        if isinstance(node, ast.Constant) and isinstance(node.value, (int, float)):
            return node.value
        if isinstance(node, ast.BinOp) and type(node.op) in ops:
            return ops[type(node.op)](value(node.left), value(node.right))
        if isinstance(node, ast.UnaryOp) and isinstance(node.op, ast.USub):
            return -value(node.operand)
        raise ValueError(query)

    if not re.search(r"\d\s*[-+*/]", query):
        return None
    try:
        return value(ast.parse(query, mode="eval").body)
    except (SyntaxError, ValueError, ZeroDivisionError):
        return None


# ── the server ───────────────────────────────────────────────────────────────

class Handler(BaseHTTPRequestHandler):
    server_version = "standins"

    def log_message(self, *args):
        pass

    def send(self, status, payload, content_type="application/json"):
        data = (payload if isinstance(payload, str) else json.dumps(payload, ensure_ascii=False)).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length else b""

    def json_body(self):
        try:
            value = json.loads(self.body() or b"{}")
            return value if isinstance(value, dict) else {}
        except ValueError:
            return {}

    def token(self):
        auth = self.headers.get("Authorization", "")
        token = auth[7:].strip() if auth.startswith("Bearer ") else ""
        with LOCK:
            return token, TOKENS.get(token)

    def base(self):
        return "http://%s:%d" % self.server.server_address[:2]

    def do_GET(self):
        url = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        path = url.path
        if path == "/app/version":
            code = VERSION_CODE[0]
            version = "1.%d.0" % (code - 1)
            return self.send(200, {"latest_version": version, "latest_version_code": code,
                                   "changelog": "Version %s (build %d)" % (version, code),
                                   "download_url": "%s/app/download/%d.apk" % (self.base(), code)})
        if path in ("/data/weather", "/data/stock"):
            if self.token()[1] is None:
                return self.send(401, {"error": True, "detail": "Invalid or missing token"})
            if path == "/data/weather":
                city = q.get("city", "").strip()
                if not city:
                    return self.send(400, {"error": True, "detail": "city is required"})
                w = city_weather(city)
                location = city.title()
                text = ("%s: %.1f°C (feels like %.1f°C), %s, humidity %d%%, wind %.1f km/h, high %.1f°C, low %.1f°C"
                        % (location, w["temp"], w["feels"], w["condition"], w["humidity"], w["wind"], w["max"], w["min"]))
                return self.send(200, {"error": False, "location": location, "text": text,
                                       "temperature": w["temp"], "condition": w["condition"]})
            query = q.get("query", "").strip()
            if not query:
                return self.send(400, {"error": True, "detail": "query is required"})
            symbol, exchange, price, change, percent = stock(query)
            text = "%s (%s): ₹%.2f %s ₹%.2f (%.2f%%)" % (symbol, exchange, price, "▼" if change < 0 else "▲", abs(change), percent)
            return self.send(200, {"error": False, "symbol": symbol, "exchange": exchange, "price": price,
                                   "change": change, "change_percent": percent, "text": text})
        if path == "/finance":
            query = q.get("q", "").strip()
            if not re.search(r"[A-Za-z]", query):
                return self.send(200, "<html><body><p>No results for %s</p></body></html>" % html.escape(query), "text/html")
            symbol, exchange, price, change, percent = stock(query)
            return self.send(200, '<html><body><div class="quote" data-symbol="%s" data-exchange="%s" data-last-price="%.2f" '
                                  'data-price-change="%.2f" data-price-change-percent="%.2f">%s</div></body></html>'
                             % (html.escape(symbol), html.escape(exchange), price, change, percent, html.escape(symbol)), "text/html")
        if path == "/v1/search":
            name = q.get("name", "").strip()
            if not re.search(r"[^\W\d_]", name):
                return self.send(200, {"generationtime_ms": 0.1})
            s = seed(name)
            place = {"id": s, "name": name.title(), "latitude": round((s % 18000) / 100.0 - 90, 4),
                     "longitude": round(((s >> 8) % 36000) / 100.0 - 180, 4)}
            return self.send(200, {"results": [place], "generationtime_ms": 0.1})
        if path == "/v1/forecast":
            try:
                lat, lon = float(q["latitude"]), float(q["longitude"])
            except (KeyError, ValueError):
                return self.send(400, {"error": True, "reason": "latitude and longitude are required"})
            w = city_weather("%.4f,%.4f" % (lat, lon))
            day = time.strftime("%Y-%m-%d")
            current_values = {"temperature_2m": w["temp"], "relative_humidity_2m": w["humidity"],
                              "apparent_temperature": round(w["feels"], 1), "weather_code": w["code"],
                              "wind_speed_10m": w["wind"], "wind_direction_10m": w["direction"]}
            daily_values = {"temperature_2m_max": w["max"], "temperature_2m_min": w["min"],
                            "sunrise": day + "T" + w["sunrise"], "sunset": day + "T" + w["sunset"]}
            current = {"time": day + "T12:00", "interval": 900}
            for key in filter(None, q.get("current", "").split(",")):
                if key in current_values:
                    current[key] = current_values[key]
            daily = {"time": [day]}
            for key in filter(None, q.get("daily", "").split(",")):
                if key in daily_values:
                    daily[key] = [daily_values[key]]
            return self.send(200, {"latitude": lat, "longitude": lon, "timezone": "GMT", "utc_offset_seconds": 0,
                                   "current": current, "daily": daily})
        if path == "/html/":
            query = q.get("q", "").strip()
            words = re.findall(r"\w+", query)
            parts = ["<html><body><div id=\"links\" class=\"results\">"]
            value = arithmetic(query)
            if value is not None:
                parts.append('<div class="zci__result">%s = %g</div>' % (html.escape(query), value))
            for i, word in enumerate(words[:5]):
                href = "%s/page/%s" % (self.base(), quote(word.lower()))
                parts.append(
                    '<div class="result results_links web-result"><div class="links_main result__body">'
                    '<h2 class="result__title"><a rel="nofollow" class="result__a" href="%s">%s — result %d for %s</a></h2>'
                    '<a class="result__snippet" href="%s">A page about %s, found for the search: %s.</a>'
                    '</div></div>' % (html.escape(href), html.escape(word.title()), i + 1, html.escape(query),
                                      html.escape(href), html.escape(word), html.escape(query)))
            if not words:
                parts.append('<div class="no-results">No results.</div>')
            parts.append("</div></body></html>")
            return self.send(200, "".join(parts), "text/html")
        self.send(404, {"detail": "Not found: " + path, "message": "Not found: " + path})

    def do_POST(self):
        path = urlsplit(self.path).path
        if path == "/auth/send-otp":
            phone = re.sub(r"[\s-]", "", str(self.json_body().get("phone", "")))
            if not re.fullmatch(r"\+?\d{6,15}", phone):
                return self.send(400, {"success": False, "detail": "Enter a valid phone number"})
            with LOCK:
                code = CODES.setdefault(phone, "%06d" % secrets.randbelow(1000000))
            say("OTP %s %s" % (phone, code))
            return self.send(200, {"success": True, "message": "OTP sent to %s" % phone})
        if path == "/auth/verify-otp":
            body = self.json_body()
            phone = re.sub(r"[\s-]", "", str(body.get("phone", "")))
            otp = str(body.get("otp", "")).strip()
            name = str(body.get("name", "")).strip()
            with LOCK:
                expected = CODES.get(phone)
                if expected is None:
                    return self.send(200, {"success": False, "detail": "No OTP was sent to this number"})
                if otp != expected:
                    return self.send(200, {"success": False, "detail": "Invalid OTP"})
                del CODES[phone]
                USERS[phone] = USERS.get(phone, 0) + 1
                token = secrets.token_hex(16)
                TOKENS[token] = {"phone": phone, "name": name, "used": 0, "limit": 20, "tier": "free"}
                new_user = USERS[phone] == 1
            return self.send(200, {"success": True, "token": token, "tier": "free", "daily_limit": 20,
                                   "is_new_user": new_user,
                                   "message": "Welcome%s!" % ((", " + name) if name else "")})
        if path == "/ai/think":
            started = time.monotonic()
            info = self.token()[1]
            if info is None:
                return self.send(401, {"detail": "Invalid or expired token", "error": True})
            if info["used"] >= info["limit"]:
                return self.send(429, {"detail": "Daily limit of %d requests reached" % info["limit"], "error": True})
            body = self.json_body()
            text, stop, content = think(body)
            with LOCK:
                info["used"] += 1
                quota = {"used": info["used"], "limit": info["limit"], "tier": info["tier"]}
            return self.send(200, {"text": text, "model": "standin", "error": False, "stop_reason": stop,
                                   "content": content, "quota": quota,
                                   "latencyMs": int((time.monotonic() - started) * 1000)})
        voice = {"/speech-to-text": "stt", "/translate": "translate", "/text-to-speech": "tts",
                 "/voice/stt": "stt", "/voice/translate": "translate", "/voice/tts": "tts"}.get(path)
        if voice is None:
            return self.send(404, {"detail": "Not found: " + path, "message": "Not found: " + path})
        if path.startswith("/voice/"):
            if self.token()[1] is None:
                return self.send(401, {"message": "Invalid or missing token", "detail": "Invalid or missing token"})
        elif not self.headers.get("api-subscription-key", "").strip():
            return self.send(403, {"message": "Missing api-subscription-key"})
        request_id = secrets.token_hex(8)
        if voice == "stt":
            fields, files = parse_multipart(self.headers.get("Content-Type", ""), self.body())
            if "file" not in files:
                return self.send(400, {"message": "file is required"})
            transcript = describe_audio(files["file"])
            if transcript is None:
                return self.send(400, {"message": "Invalid audio file: not a WAV"})
            language = fields.get("language_code", "unknown")
            return self.send(200, {"request_id": request_id, "transcript": transcript,
                                   "language_code": "en-IN" if language in ("", "unknown") else language,
                                   "language_probability": 0.5 if language in ("", "unknown") else 1.0})
        body = self.json_body()
        if voice == "translate":
            text = str(body.get("input", ""))
            target = str(body.get("target_language_code", ""))
            if not text or not target:
                return self.send(400, {"message": "input and target_language_code are required"})
            return self.send(200, {"request_id": request_id, "translated_text": "[%s] %s" % (target, text),
                                   "source_language_code": body.get("source_language_code", "auto")})
        inputs = body.get("inputs")
        if not isinstance(inputs, list) or not inputs:
            return self.send(400, {"message": "inputs is required"})
        if body.get("target_language_code") not in TTS_LANGUAGES:
            return self.send(400, {"message": "target_language_code must be one of " + ", ".join(sorted(TTS_LANGUAGES))})
        speaker = str(body.get("speaker", "meera"))
        audios = [base64.b64encode(tone_wav(str(text), speaker)).decode("ascii") for text in inputs]
        return self.send(200, {"request_id": request_id, "audios": audios})


def main():
    parser = argparse.ArgumentParser(description="Stand-ins for the servers the app calls.")
    parser.add_argument("--port", type=int, default=0, help="port on 127.0.0.1 (0: any free one)")
    parser.add_argument("--version-code", type=int, default=int(os.environ.get("TALLERIX_LATEST_VERSION_CODE", "2")),
                        help="latest_version_code the update check answers (env TALLERIX_LATEST_VERSION_CODE)")
    parser.add_argument("--parent-watch", action="store_true", help="exit when stdin closes (the starting process ended)")
    args = parser.parse_args()
    VERSION_CODE[0] = args.version_code
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    say("PORT %d" % server.server_address[1])
    if args.parent_watch:
        def watch():
            sys.stdin.read()
            os._exit(0)
        threading.Thread(target=watch, daemon=True).start()
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
