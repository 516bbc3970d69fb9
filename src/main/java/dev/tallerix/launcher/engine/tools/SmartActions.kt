/*
 * Turns assistant requests for rides, food, flights, trains, movies, currency, stock prices and
 * weather into either a launched VIEW intent or fetched text, each wrapped in an ActionResult.
 * Launch-style actions try service links in a fixed order and fall back to a web page through
 * openUrl. The stock and weather actions first ask the signed-in cloud proxy through cloudGet,
 * then query public endpoints through httpGet, and the stock action finally opens a page. Both
 * network paths block the calling thread, so on Android they must run off the main thread. Base
 * URLs for the cloud, finance, geocoding and forecast endpoints come from system properties, with
 * defaults.
 */
package dev.tallerix.launcher.engine.tools

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

/**
 * Smart Actions — service integrations for the assistant.
 * Deep links open the real apps (Swiggy, Zomato, Ola, Uber) where they exist;
 * weather and stock data are fetched from the cloud proxy or public sources, with web search fallbacks.
 */
class SmartActions(private val context: Context) {

    /**
     * Built on first use, which is the first isLoggedIn check or cloudGet call, and then reused
     * for the life of this instance.
     */
    private val cloud by lazy { app.api.AuthApiClient(context) }

    /** The `by lazy` body above as a static call, for ThunkFunction. */
    companion object { @JvmStatic fun cloudOf(actions: SmartActions) = app.api.AuthApiClient(actions.context) }

    /**
     * Created eagerly with each instance; the 15-second connect and read limits match the ones
     * httpGet sets on its own connections.
     */
    private val okClient = okhttp3.OkHttpClient.Builder()
        .connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
        .readTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
        .build()

    /** GET from cloud with auth token; returns null when not signed in or on any failure */
    private fun cloudGet(path: String): JSONObject? {
        // No stored token means no request at all, so signed-out users never touch the network
        // here.
        val token = cloud.prefs.getString("auth_token", null) ?: return null
        val request = okhttp3.Request.Builder()
            .url(System.getProperty("tallerix.cloud.url", "https://cloud.launcher.example") + path)
            .addHeader("Authorization", "Bearer $token")
            .get().build()
        // The status code is not checked: any body that parses as JSON is returned, error replies
        // included, and callers then test its "error" flag; an empty or non-JSON body, or a
        // network failure, ends as null.
        return try {
            val resp = okClient.newCall(request).execute()
            resp.body?.string()?.let { JSONObject(it) }
        } catch (_: Exception) { null }
    }

    // ── HTTP Helpers ────────────────────────────────────────────────────────

    @Throws(IOException::class)
    private fun httpGet(urlString: String): String? {
        val url = URL(urlString)
        val conn = url.openConnection() as HttpURLConnection
        return try {
            conn.requestMethod = "GET"
            conn.connectTimeout = 15000
            conn.readTimeout = 15000
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 Chrome/120.0 Mobile Safari/537.36")
            conn.setRequestProperty("Accept", "application/json, text/plain, */*")
            // Only a 200 yields text; any other status gives null, while connection failures
            // raised by responseCode propagate as IOException to the caller's try.
            if (conn.responseCode == 200) {
                val reader = BufferedReader(InputStreamReader(conn.inputStream))
                val text = reader.readText()
                reader.close()
                text
            } else null
        } finally {
            // Runs on both the success and the exception path, so the connection is released even
            // when reading fails.
            conn.disconnect()
        }
    }

    /**
     * The one helper that sets injectToPanel, so every action ending here reports a page shown on
     * screen rather than data.
     */
    private fun openUrl(url: String, description: String): ActionResult {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // Needed because context need not be an Activity, and starting an activity from
            // another context without a new task fails.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            ActionResult(true, "$description — results are now showing on screen.", description, injectToPanel = true)
        } catch (e: Exception) {
            // Catches failures such as no app handling the URL and returns a failed result
            // carrying the exception message.
            ActionResult(false, "Could not open: ${e.message}")
        }
    }

    // ── Cab Booking ────────────────────────────────────────────────────────

    /** Book a cab via Ola or Uber deep link, or open Google Maps for directions */
    fun bookCab(destination: String, service: String = "auto"): ActionResult {
        // Try Ola first, then Uber, then fallback to Google Maps
        if (service == "ola" || service == "auto") {
            // URLEncoder form-encodes the destination, so "MG Road" becomes "MG+Road".
            val olaUrl = "https://book.olacabs.com/?drop_name=${URLEncoder.encode(destination, "UTF-8")}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(olaUrl)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
                return ActionResult(true, "Ola opened with destination: $destination", "Booking cab to $destination")
            } catch (_: Exception) {
                // An explicit "ola" request stops here with a failure; "auto" falls through to the
                // next service.
                if (service == "ola") return ActionResult(false, "Ola is not installed.")
            }
        }
        // Any service value other than the three known ones skips both blocks and goes straight to
        // the maps fallback.
        if (service == "uber" || service == "auto") {
            val uberUrl = "uber://?action=setPickup&dropoff[formatted_address]=${URLEncoder.encode(destination, "UTF-8")}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uberUrl)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
                return ActionResult(true, "Uber opened with destination: $destination", "Booking cab to $destination")
            } catch (_: Exception) {
                // Same rule as above: only an explicit "uber" request fails here, and "auto"
                // continues to the maps link.
                if (service == "uber") return ActionResult(false, "Uber is not installed.")
            }
        }
        // Fallback: Google Maps directions (which shows cab options)
        val mapsUrl = "https://www.google.com/maps/dir/?api=1&destination=${URLEncoder.encode(destination, "UTF-8")}&travelmode=driving"
        // Reached when "auto" found neither link launchable, or when the service name matched
        // neither block.
        return openUrl(mapsUrl, "Directions to $destination (shows cab options)")
    }

    // ── Stock Price ────────────────────────────────────────────────────────

    /** Get stock price via cloud proxy, with Google Finance scrape and search fallbacks */
    @Throws(UnsupportedEncodingException::class)
    fun checkStockPrice(stockName: String, exchange: String = ""): ActionResult {
        // Without an exchange the query defaults to NSE, so ("TCS", "") becomes "TCS NSE" and
        // ("AAPL", "NASDAQ") stays "AAPL NASDAQ".
        val query = if (exchange.isNotBlank()) "$stockName $exchange" else "$stockName NSE"

        // Try cloud proxy first
        if (cloud.isLoggedIn()) {
            try {
                val json = cloudGet("/data/stock?query=${java.net.URLEncoder.encode(query, "UTF-8")}")
                // A reply flagged as an error, a blank text field, or any exception falls through
                // to the scrape below.
                if (json != null && !json.optBoolean("error", false)) {
                    val text = json.optString("text", "")
                    if (text.isNotBlank()) {
                        return ActionResult(true,
                            "Stock price data: $text. Tell the user this price directly.",
                            displayTitle = "Stock: $stockName")
                    }
                }
            } catch (_: Exception) {}
        }

        // Fallback: Google Finance scrape
        try {
            val url = System.getProperty("tallerix.finance.url", "https://www.google.com/finance") + "?q=${URLEncoder.encode(query, "UTF-8")}"
            val html = httpGet(url) ?: ""
            if (html.isNotBlank()) {
                val priceRegex = java.util.regex.Pattern.compile("data-last-price=\"([^\"]+)")
                val changeRegex = java.util.regex.Pattern.compile("data-price-change=\"([^\"]+)")
                val changePercentRegex = java.util.regex.Pattern.compile("data-price-change-percent=\"([^\"]+)")

                // takeIf keeps the matcher only when find() succeeds, so group(1) is the first
                // attribute value, read up to the next quote; no match gives null.
                val price = priceRegex.matcher(html)?.takeIf { it.find() }?.group(1)
                val change = changeRegex.matcher(html)?.takeIf { it.find() }?.group(1)
                val changePercent = changePercentRegex.matcher(html)?.takeIf { it.find() }?.group(1)

                if (price != null) {
                    // A missing change is shown with the up arrow; only a value starting with "-"
                    // gets the down arrow.
                    val direction = if (change != null && change.startsWith("-")) "▼" else "▲"
                    // Only NSE and BSE quotes are in rupees; others go without a currency sign.
                    val currency = if (exchange.isBlank() || exchange.uppercase() in listOf("NSE", "BSE")) "₹" else ""
                    // The change suffix needs both change and percent; with price "3,512.40",
                    // change "-12.5" and percent "-0.35" on a blank exchange the text is "TCS:
                    // ₹3,512.40 ▼ ₹-12.5 (-0.35%)".
                    return ActionResult(true,
                        "$stockName: $currency$price" +
                            if (change != null && changePercent != null) " $direction $currency$change (${changePercent}%)" else "",
                        "Stock: $stockName $currency$price")
                }
            }
        } catch (_: Exception) {}

        // Final fallback: open search
        return openUrl("https://www.google.com/finance?q=${URLEncoder.encode(query, "UTF-8")}", "Stock price: $stockName")
    }

    // ── Currency Converter ─────────────────────────────────────────────────

    /** Show currency conversion in search panel */
    fun convertCurrency(amount: Double, from: String, to: String): ActionResult {
        // Double renders with its decimal part, so 100.0 USD to INR becomes the query "100.0 USD
        // to INR".
        val q = "$amount $from to $to"
        return openUrl("https://www.google.com/search?q=${URLEncoder.encode(q, "UTF-8")}", "Convert: $amount $from → $to")
    }

    // ── Weather ────────────────────────────────────────────────────────────

    /** Get real weather data via cloud proxy, with Open-Meteo as fallback */
    fun getWeather(city: String): ActionResult {
        // Try cloud proxy first
        if (cloud.isLoggedIn()) {
            try {
                val json = cloudGet("/data/weather?city=${URLEncoder.encode(city, "UTF-8")}")
                // The cloud reply's "location" field names the place in the title when present,
                // otherwise the requested city.
                if (json != null && !json.optBoolean("error", false)) {
                    val text = json.optString("text", "")
                    if (text.isNotBlank()) {
                        return ActionResult(true,
                            "Live weather data. Tell the user these numbers directly:\n\n$text\n\n" +
                            "Do NOT say 'displayed on screen'. Tell them the actual temperature and conditions.",
                            displayTitle = "Weather: ${json.optString("location", city)}")
                    }
                }
            } catch (_: Exception) {}
        }

        try {
            // Fallback: query Open-Meteo directly
            val geoUrl = System.getProperty("tallerix.geocoding.url", "https://geocoding-api.open-meteo.com") + "/v1/search?name=${URLEncoder.encode(city, "UTF-8")}&count=1&language=en"
            // Every failure path in this method still passes true, carrying guidance text for the
            // assistant rather than a failed result.
            val geoJson = httpGet(geoUrl) ?: return ActionResult(true,
                "Could not find weather data for '$city'. The city name might not be recognized. Tell the user to try the full city name (e.g. 'Puducherry' instead of 'Pondicherry').",
                displayTitle = "Weather: $city (not found)")
            val geoArray = JSONObject(geoJson).optJSONArray("results")
            // count=1 asks for a single match, so only element 0 is used; a missing "results" key
            // or an empty array both give the not-found result.
            val geo = geoArray?.let { if (it.length() > 0) it.getJSONObject(0) else null } ?: return ActionResult(true,
                "Could not find weather data for '$city'. The city name might not be recognized. Tell the user to try the full city name (e.g. 'Puducherry' instead of 'Pondicherry').",
                displayTitle = "Weather: $city (not found)")
            // Missing coordinates throw here and land in the catch below as an API error result.
            val lat = geo.getDouble("latitude")
            val lon = geo.getDouble("longitude")
            val name = geo.optString("name", city)
            val region = geo.optString("country", "")

            // forecast_days=1 makes every daily array hold one entry, today, and timezone=auto
            // returns sunrise and sunset in the place's local time.
            val wUrl = System.getProperty("tallerix.weather.url", "https://api.open-meteo.com") + "/v1/forecast?" +
                "latitude=$lat&longitude=$lon" +
                "&current=temperature_2m,relative_humidity_2m,apparent_temperature,weather_code,wind_speed_10m,wind_direction_10m" +
                "&daily=temperature_2m_max,temperature_2m_min,sunrise,sunset"+
                "&timezone=auto&forecast_days=1"

            val wJson = httpGet(wUrl) ?: return ActionResult(true,
                "Could not find weather data for '$city'. The city name might not be recognized. Tell the user to try the full city name (e.g. 'Puducherry' instead of 'Pondicherry').",
                displayTitle = "Weather: $city (not found)")
            val w = JSONObject(wJson)
            val current = w.getJSONObject("current")
            val daily = w.getJSONObject("daily")

            // optDouble and optInt turn missing current fields into zeros instead of failing; a
            // missing weather code therefore maps to code 0's text.
            val temp = current.optDouble("temperature_2m", 0.0)
            val feelsLike = current.optDouble("apparent_temperature", 0.0)
            val humidity = current.optInt("relative_humidity_2m", 0)
            val windSpeed = current.optDouble("wind_speed_10m", 0.0)
            val weatherCode = current.optInt("weather_code", 0)
            val weatherDescription = weatherCodeToText(weatherCode)

            // Unlike the current fields, the daily arrays use get calls, so a missing array throws
            // and is reported through the catch.
            val todayMax = daily.getJSONArray("temperature_2m_max").getDouble(0)
            val todayMin = daily.getJSONArray("temperature_2m_min").getDouble(0)

            // The values are local date-time strings; only the time after "T" is kept, so one
            // ending in "T06:12" gives "06:12".
            val sunrise = daily.getJSONArray("sunrise").getString(0).substringAfter("T")
            val sunset = daily.getJSONArray("sunset").getString(0).substringAfter("T")

            val locationName = if (region.isNotBlank()) "$name, $region" else name

            // Each figure is formatted to one decimal, so 31.46 prints as "31.5".
            val result = "Live weather data for $locationName. Tell the user these actual numbers:\n\n" +
                "Temperature: ${"%.1f".format(temp)}°C (feels like ${"%.1f".format(feelsLike)}°C)\n" +
                "Condition: $weatherDescription\n" +
                "Humidity: $humidity%\n" +
                "Wind: ${"%.1f".format(windSpeed)} km/h\n" +
                "Today's high: ${"%.1f".format(todayMax)}°C, Low: ${"%.1f".format(todayMin)}°C\n" +
                "Sunrise: $sunrise, Sunset: $sunset\n\n" +
                "IMPORTANT: Tell the user these numbers directly. Do NOT say \"displayed on screen\" or \"check your browser\"."

            return ActionResult(true, result, displayTitle = "Weather: $locationName")
        } catch (e: Exception) {
            // Includes the exception class name and message, so the assistant's text shows what
            // went wrong.
            return ActionResult(true,
                "Weather API error for $city: ${e.javaClass.simpleName}: ${e.message}. Tell the user you couldn't fetch live weather data and suggest they check a weather app.",
                displayTitle = "Weather: $city (API failed)")
        }
    }

    private fun weatherCodeToText(code: Int): String = when (code) {
        0 -> "Clear sky"
        // The three codes share one branch and are told apart by the nested ifs.
        1, 2, 3 -> if (code == 1) "Mainly clear" else if (code == 2) "Partly cloudy" else "Overcast"
        45, 48 -> "Foggy"
        51, 53, 55 -> "Drizzle"
        56, 57 -> "Freezing drizzle"
        61, 63, 65 -> "Rain"
        66, 67 -> "Freezing rain"
        71, 73, 75 -> "Snowfall"
        77 -> "Snow grains"
        80, 81, 82 -> "Rain showers"
        85, 86 -> "Snow showers"
        95 -> "Thunderstorm"
        96, 99 -> "Thunderstorm with hail"
        else -> "Unknown"
    }

    // ── Food Ordering ──────────────────────────────────────────────────────

    /** Open Swiggy or Zomato app with search */
    fun orderFood(query: String, service: String = "auto"): ActionResult {
        if (service == "swiggy" || service == "auto") {
            // Try Swiggy link
            val swiggyUrl = "https://www.swiggy.com/search?query=${URLEncoder.encode(query, "UTF-8")}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(swiggyUrl)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
                return ActionResult(true, "Swiggy opened searching for \"$query\".", "Ordering: $query on Swiggy")
            } catch (_: Exception) {
                // Only an explicit "swiggy" request fails outright; "auto" moves on to the second
                // service.
                if (service == "swiggy") return ActionResult(false, "Swiggy is not installed.")
            }
        }
        if (service == "zomato" || service == "auto") {
            val zomatoUrl = "https://www.zomato.com/search?q=${URLEncoder.encode(query, "UTF-8")}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(zomatoUrl)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
                return ActionResult(true, "Zomato opened searching for \"$query\".", "Ordering: $query on Zomato")
            } catch (_: Exception) {}
        }
        // Fallback: Google search
        val searchUrl = "https://www.google.com/search?q=${URLEncoder.encode("$query near me order online", "UTF-8")}"
        return openUrl(searchUrl, "Food search: $query")
    }

    // ── Flight Booking ─────────────────────────────────────────────────────

    /** Search flights on Google Flights */
    fun searchFlights(origin: String, destination: String, departDate: String, returnDate: String? = null, passengers: Int = 1): ActionResult {
        // The return date is added only when given and the passenger count only above one, so
        // ("BLR", "DEL", "next Friday", null, 2) gives "flights from BLR to DEL on next Friday 2
        // passengers".
        val flightQuery = "flights from $origin to $destination on $departDate" +
            (if (returnDate != null) " return $returnDate" else "") +
            (if (passengers > 1) " $passengers passengers" else "")
        val url = "https://www.google.com/travel/flights?q=${URLEncoder.encode(flightQuery, "UTF-8")}"
        return openUrl(url, "Google Flights: $origin → $destination, $departDate")
    }

    // ── Movie Tickets ──────────────────────────────────────────────────────

    /** Open the BookMyShow movies page for the city */
    fun searchMovies(movie: String = "", city: String = "Bengaluru"): ActionResult {
        // The URL is built from the lowercased city alone, so "Bengaluru" gives
        // "movies-bengaluru"; the movie name only changes the result title.
        val url = "https://in.bookmyshow.com/explore/movies-${city.lowercase()}"
        // A blank movie name falls back to the city in the title.
        return openUrl(url, "Movies: ${movie.ifBlank { city }}")
    }

    /** Search train tickets via Google (populates search panel) */
    fun searchTrains(origin: String, destination: String, date: String): ActionResult {
        // The wording mirrors the flight query, but the search goes to the general web search page
        // rather than a travel page.
        val q = "trains from $origin to $destination on $date"
        return openUrl("https://www.google.com/search?q=${URLEncoder.encode(q, "UTF-8")}", "Train search: $origin → $destination, $date")
    }
}
