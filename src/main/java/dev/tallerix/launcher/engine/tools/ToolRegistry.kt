/*
 * Defines a fixed catalogue of AI tools, each with a name, a description and a JSON Schema object
 * for its inputs, and builds it once when the ToolRegistry object is first initialized. The init
 * block calls registerAll, which adds every tool in order through register into one private list,
 * and each schema is assembled by a fresh SchemaBuilder through the schema helper. Callers can
 * look up a tool with findByName, take a snapshot copy of the list with getAll, or serialize every
 * tool with toApiJson into objects keyed name, description and input_schema. The build*Schema
 * methods work the other way: fill reads a registered schema's properties and required array and
 * replays them into a SchemaBuilder the caller supplies. Only the private registerAll adds to the
 * list, so after initialization every read sees the same tools in the same order.
 */
package dev.tallerix.launcher.engine.tools

import org.json.JSONArray
import org.json.JSONObject

/**
 * Central registry of all AI tools with their JSON schemas.
 */
object ToolRegistry {

    /**
     * Registration order is kept here and is the order that getAll and toApiJson return. Nothing
     * removes duplicate names, so if two tools shared a name, findByName would return the one
     * registered first.
     */
    private val tools = ArrayList<AiTool>()

    /**
     * Kotlin runs property initializers and init blocks in the order they appear, so this block
     * must stay below the tools declaration. If it moved above, registerAll would add to a list
     * that is not yet assigned and fail at runtime.
     */
    init {
        registerAll()
    }

    /**
     * Builder DSL for constructing JSON Schema objects concisely.
     *
     * ```kotlin
     * schema {
     *     prop("name", "string", "Person's name")
     *     prop("phone", "string", "Phone number")
     *     required("name")
     * }
     * ```
     */
    class SchemaBuilder {
        /**
         * Maps each property name to its own object holding type and description. Calling prop
         * again with the same name replaces the earlier entry instead of adding a second one.
         */
        private val properties = JSONObject()
        /**
         * Names are kept in the order and number given, so duplicates stay in the list. required
         * does not check them against the properties map, so a name with no matching prop is still
         * emitted.
         */
        private val requiredFields = ArrayList<String>()

        /**
         * type is passed through without checks. The registry uses "string", "integer" and
         * "number". Range and format limits, such as 0-23 for an hour, appear only in the
         * description text, so the schema itself does not enforce them.
         */
        fun prop(name: String, type: String, description: String) {
            val obj = JSONObject()
            obj.put("type", type)
            obj.put("description", description)
            properties.put(name, obj)
        }

        /**
         * Can be called more than once, and each call appends. For example, required("a") followed
         * by required("b") yields ["a","b"].
         */
        fun required(vararg names: String) {
            requiredFields.addAll(names)
        }

        /**
         * Each call makes a new top-level object, but the properties map is put into it directly,
         * so a prop call after build also changes the schema already returned.
         */
        fun build(): JSONObject {
            val schema = JSONObject()
            schema.put("type", "object")
            schema.put("properties", properties)
            // With no required names, the key is left out entirely. For example, gallery_stats
            // builds {"type":"object","properties":{}}. fill depends on this and reads the array
            // with optJSONArray so that the missing key is handled.
            if (requiredFields.isNotEmpty()) {
                schema.put("required", JSONArray(requiredFields))
            }
            return schema
        }
    }

    /** Shortcut to build a schema inline. */
    private fun schema(block: SchemaBuilder.() -> Unit): JSONObject =
        SchemaBuilder().apply(block).build()

    /**
     * Appends without checking for an existing name. It is private and called only from
     * registerAll, so the list only grows during object initialization.
     */
    private fun register(tool: AiTool) {
        tools.add(tool)
    }

    /**
     * The order of these calls sets the order of entries in toApiJson. Each schema block gets a
     * new SchemaBuilder, so properties from one tool never carry over to the next.
     */
    private fun registerAll() {
        // ── SMS ──────────────────────────────────────────────────────
        register(AiTool(
            name = "send_sms",
            description = "Send an SMS text message to a contact. " +
                    "Opens the SMS app with the message pre-filled for the user to confirm and send.",
            inputSchema = schema {
                // Only message is required, so the schema accepts a message with neither a contact
                // name nor a number. The choice between those two is left to whatever handles the
                // call.
                prop("contact_name", "string", "Name of the contact to send to")
                prop("phone_number", "string", "Phone number (optional if contact_name is provided)")
                prop("message", "string", "The text message to send")
                required("message")
            }
        ))

        // ── Call ─────────────────────────────────────────────────────
        register(AiTool(
            name = "make_call",
            description = "Make a phone call to a contact. " +
                    "Opens the dialer with the number ready to call.",
            inputSchema = schema {
                // Unlike send_sms, this tool has no message property. With no required call, its
                // built schema has no required key, which fill handles through optJSONArray.
                prop("contact_name", "string", "Name of the contact to call")
                prop("phone_number", "string", "Phone number (optional if contact_name is provided)")
                // As with send_sms, neither is required, so a call may give only a number.
            }
        ))

        // ── WhatsApp ─────────────────────────────────────────────────
        register(AiTool(
            name = "send_whatsapp",
            description = "Send a WhatsApp message to a contact. " +
                    "Opens WhatsApp with the message pre-filled for the user to tap send.",
            inputSchema = schema {
                prop("contact_name", "string", "Name of the contact")
                // The plus-prefixed example in the description is the only hint at the format, and
                // the schema type is plain string. The WhatsApp tool follows the same
                // required-message rule as send_sms.
                prop("phone_number", "string", "Phone number with country code (e.g. +919876543210)")
                prop("message", "string", "The message to send")
                required("message")
            }
        ))

        // ── Navigation ───────────────────────────────────────────────
        register(AiTool(
            name = "navigate_to",
            description = "Open Google Maps with turn-by-turn navigation to a destination. " +
                    "Use for directions, navigation, or 'take me to' requests.",
            inputSchema = schema {
                prop("destination", "string", "Place name or address to navigate to")
                // mode is a free string with no enum. The allowed values and the driving default
                // exist only in this description, so any other word still passes the schema.
                prop("mode", "string", "Travel mode: driving, walking, bicycling, transit. Default: driving")
                required("destination")
            }
        ))

        // ── Nearby Search ────────────────────────────────────────────
        register(AiTool(
            name = "search_nearby",
            description = "Search for nearby places like restaurants, ATMs, hospitals, " +
                    "petrol stations etc. Opens Google Maps with the search.",
            inputSchema = schema {
                // The only field is query, and it is required, so this schema has one property and
                // a required array of one name.
                prop("query", "string", "What to search for (e.g. 'biryani restaurant', 'ATM', 'hospital')")
                required("query")
            }
        ))

        // ── Web Search ───────────────────────────────────────────────
        register(AiTool(
            name = "web_search",
            description = "Search the web for current information, news, prices, scores, " +
                    "or any real-time data. Use this for anything that needs up-to-date " +
                    "information beyond your knowledge.",
            inputSchema = schema {
                prop("query", "string", "The search query")
                required("query")
            }
        ))

        // ── Open App ─────────────────────────────────────────────────
        register(AiTool(
            name = "open_app",
            description = "Open an installed app on the phone by name.",
            inputSchema = schema {
                prop("app_name", "string", "Name of the app to open (e.g. 'YouTube', 'Chrome', 'Camera')")
                required("app_name")
            }
        ))

        // ── Set Alarm ────────────────────────────────────────────────
        register(AiTool(
            name = "set_alarm",
            description = "Set an alarm on the phone.",
            inputSchema = schema {
                // hour and minute are both required integers, and the label is optional. Ranges
                // such as 0-23 are stated in words only, so 25 would pass the schema.
                prop("hour", "integer", "Hour in 24-hour format (0-23)")
                prop("minute", "integer", "Minute (0-59)")
                prop("message", "string", "Label for the alarm")
                required("hour", "minute")
            }
        ))

        // ── Set Timer ────────────────────────────────────────────────
        register(AiTool(
            name = "set_timer",
            description = "Set a countdown timer.",
            inputSchema = schema {
                // The duration is a whole number of seconds, so a five-minute timer is passed as
                // 300. The label is optional.
                prop("seconds", "integer", "Timer duration in seconds")
                prop("message", "string", "Label for the timer")
                required("seconds")
            }
        ))

        // ── Contact Search ───────────────────────────────────────────
        register(AiTool(
            name = "search_contacts",
            description = "Search the user's contacts by name. " +
                    "Returns matching contact names and phone numbers.",
            inputSchema = schema {
                // The only input is a name, which may be partial, and it is required.
                prop("name", "string", "Name or partial name to search for")
                required("name")
            }
        ))

        // ── Photo Search ─────────────────────────────────────────────
        register(AiTool(
            name = "search_photos",
            description = "Search the user's photo gallery. Can find photos by type " +
                    "(screenshots, camera shots, downloads), date range, or text in filename. " +
                    "Returns count and details of matching photos.",
            inputSchema = schema {
                // This tool never calls required, so all four filters are optional and an empty
                // object is a valid input. Leaving type out means all types.
                prop("type", "string", "Filter by type: 'screenshot', 'camera', 'download', or omit for all")
                prop("query", "string", "Text to search in filenames or folders")
                // An integer count of days back from now. For example, 7 covers the last week and
                // 30 the last month, as the description states.
                prop("days_back", "integer", "How many days back to search (e.g. 7 for last week, 30 for last month)")
                prop("limit", "integer", "Max results to return (default 20)")
            }
        ))

        // ── Gallery Stats ────────────────────────────────────────────
        register(AiTool(
            name = "gallery_stats",
            description = "Get summary statistics of the user's photo gallery: " +
                    "total photos, screenshots count, camera photos count, total size, date range.",
            inputSchema = schema {}
        ))

        // ── Calendar Read ────────────────────────────────────────────
        register(AiTool(
            name = "read_calendar",
            description = "Read calendar events. By default returns today's events. " +
                    "Use days_from_today to check other days (1 = tomorrow, -1 = yesterday, 7 = next week).",
            inputSchema = schema {
                // The single property is optional, and negative values are allowed: -1 means
                // yesterday and 0 means today. When it is omitted, the tool description says today
                // is used.
                prop("days_from_today", "integer",
                    "Days offset from today. 0 = today, 1 = tomorrow, -1 = yesterday, 7 = a week from now")
            }
        ))

        // ── Calendar Create ──────────────────────────────────────────
        register(AiTool(
            name = "create_event",
            description = "Create a new calendar event. " +
                    "The user should confirm before you create it.",
            inputSchema = schema {
                prop("title", "string", "Event title")
                // Dates and times are plain strings whose YYYY-MM-DD and HH:mm formats are stated
                // only in the descriptions. title, date and start_time are required.
                prop("date", "string", "Date in YYYY-MM-DD format")
                prop("start_time", "string", "Start time in HH:mm format (24-hour)")
                // end_time is optional. Per the description, a 10:00 start with no end would
                // default to 11:00.
                prop("end_time", "string", "End time in HH:mm format (24-hour). Defaults to 1 hour after start.")
                prop("description", "string", "Event description")
                prop("location", "string", "Event location")
                required("title", "date", "start_time")
            }
        ))

        // ── Flight Search ────────────────────────────────────────────
        register(AiTool(
            name = "search_flights",
            description = "Search for flight prices and availability. " +
                    "Opens Google Flights with all parameters pre-filled. Use for any flight booking or price check query.",
            inputSchema = schema {
                prop("origin", "string", "Departure city (e.g. 'Bangalore', 'Delhi', 'Mumbai')")
                prop("destination", "string", "Arrival city")
                // Only the departure date is required. Leaving out return_date below marks the
                // trip as one-way.
                prop("depart_date", "string", "Departure date in YYYY-MM-DD format")
                prop("return_date", "string", "Return date in YYYY-MM-DD format (omit for one-way)")
                // Defaults to 1 when omitted, per the description. It is an integer, so a value
                // such as 2 means two travellers.
                prop("passengers", "integer", "Number of passengers (default 1)")
                required("origin", "destination", "depart_date")
            }
        ))

        // ── Train Search ─────────────────────────────────────────────
        register(AiTool(
            name = "search_trains",
            description = "Search for trains between cities on a specific date.",
            inputSchema = schema {
                prop("origin", "string", "Departure city or station")
                prop("destination", "string", "Arrival city or station")
                prop("date", "string", "Travel date in YYYY-MM-DD format")
                // All three inputs are required, unlike flights, where the return date and
                // passenger count are optional.
                required("origin", "destination", "date")
            }
        ))

        // ── Stock Check ──────────────────────────────────────────────
        register(AiTool(
            name = "check_stock",
            description = "Check a stock price. Opens Google Finance showing live price, " +
                    "chart, and details. Use for any share price, market, or stock query.",
            inputSchema = schema {
                prop("stock_name", "string",
                    "Company name or stock ticker (e.g. 'Reliance', 'TCS', 'INFY', 'AAPL')")
                // Optional, and the NSE default is stated only in text. The ticker or company name
                // in stock_name is the one required field.
                prop("exchange", "string", "Stock exchange: 'NSE', 'BSE', 'NASDAQ' (default: NSE)")
                required("stock_name")
            }
        ))

        // ── Weather ──────────────────────────────────────────────────
        register(AiTool(
            name = "check_weather",
            description = "Get current weather and forecast for a city. " +
                    "Returns actual temperature, humidity, wind, sunrise/sunset data. Use for any weather query.",
            inputSchema = schema {
                prop("city", "string", "City name (e.g. 'Bangalore', 'Delhi', 'Mumbai')")
                // The single required input is a city name.
                required("city")
            }
        ))

        // ── Cab Booking ──────────────────────────────────────────────
        register(AiTool(
            name = "book_cab",
            description = "Book a cab/auto. Opens Ola or Uber with destination pre-filled.",
            inputSchema = schema {
                prop("destination", "string", "Where to go")
                // The values are documented as text, not an enum. 'auto' is described as trying
                // both services.
                prop("service", "string", "'ola', 'uber', or 'auto' (tries both)")
                required("destination")
            }
        ))

        // ── Food Order ───────────────────────────────────────────────
        register(AiTool(
            name = "order_food",
            description = "Order food delivery. Opens Swiggy or Zomato with the search. " +
                    "Use for any food ordering request.",
            inputSchema = schema {
                prop("query", "string", "Food item or restaurant name (e.g. 'biryani', 'pizza', 'Meghana Foods')")
                // As with book_cab, service is optional, and 'auto' is documented as trying both.
                // Only query is required.
                prop("service", "string", "'swiggy', 'zomato', or 'auto' (tries both)")
                required("query")
            }
        ))

        // ── Movie Search ──────────────────────────────────────────────
        register(AiTool(
            name = "search_movies",
            description = "Search for movies and showtimes. Opens BookMyShow.",
            inputSchema = schema {
                // Neither field is required. Leaving out movie lists what is now showing, and
                // leaving out city uses the default named in the description.
                prop("movie", "string", "Movie name (omit to see all now showing)")
                prop("city", "string", "City (default: Bengaluru)")
            }
        ))

        // ── Currency Converter ────────────────────────────────────────
        register(AiTool(
            name = "convert_currency",
            description = "Convert between currencies. Shows live conversion rates.",
            inputSchema = schema {
                // This is the only property in the registry typed "number" instead of "integer",
                // so fractional amounts such as 12.5 are allowed.
                prop("amount", "number", "Amount to convert")
                prop("from", "string", "Source currency code (e.g. 'USD', 'INR', 'EUR')")
                prop("to", "string", "Target currency code")
                required("amount", "from", "to")
            }
        ))

        // ── Read Clipboard ───────────────────────────────────────────
        register(AiTool(
            name = "read_clipboard",
            description = "Read what the user has copied to their clipboard. " +
                    "Returns the clipboard text and its detected type (URL, phone number, email, " +
                    "UPI ID, address, or plain text). " +
                    "Use this when the user says 'what did I copy', 'what's in my clipboard', " +
                    "'paste this', 'do something with what I copied', or refers to copied/clipboard content.",
            inputSchema = schema {
            }
        ))

        // ── Clipboard Action ─────────────────────────────────────────
        register(AiTool(
            name = "clipboard_action",
            description = "Perform an action on clipboard content. " +
                    "First use read_clipboard to get the content, then use this to act on it. " +
                    "Actions: 'summarize' (summarize a URL or long text), " +
                    "'translate' (translate text), 'search' (web search the content), " +
                    "'call' (call the phone number), 'navigate' (navigate to the address), " +
                    "'open' (open the URL).",
            inputSchema = schema {
                // The allowed actions are listed in both the tool description and this property
                // description. Any new action has to be added to both lists to keep them matched.
                prop("action", "string", "Action to perform: 'summarize', 'translate', 'search', 'call', 'navigate', 'open'")
                prop("content", "string", "The clipboard content to act on")
                required("action", "content")
            }
        ))

        // ── System Control ───────────────────────────────────────────
        register(AiTool(
            name = "system_control",
            description = "Control phone settings directly. " +
                    "Actions: 'bluetooth_on', 'bluetooth_off', 'wifi_on', 'wifi_off', " +
                    "'flashlight_on', 'flashlight_off', 'dnd_on', 'dnd_off'. " +
                    "For volume use set_volume, for brightness use set_brightness.",
            inputSchema = schema {
                // Same pattern as clipboard_action: the eight action strings appear twice, in the
                // tool description and here, and they are not constrained by an enum.
                prop("action", "string",
                    "The control action: bluetooth_on, bluetooth_off, wifi_on, wifi_off, " +
                    "flashlight_on, flashlight_off, dnd_on, dnd_off")
                required("action")
            }
        ))

        // ── Set Volume ───────────────────────────────────────────────
        register(AiTool(
            name = "set_volume",
            description = "Set the phone volume level. " +
                    "Stream types: 'media' (default), 'ring', 'alarm', 'notification', 'call'.",
            inputSchema = schema {
                // The level is on a 0-100 scale. For example, 50 means half volume. stream is
                // optional and defaults to media, per the description.
                prop("level", "integer", "Volume level 0-100")
                prop("stream", "string", "Stream type: media, ring, alarm, notification, call (default: media)")
                required("level")
            }
        ))

        // ── Set Brightness ───────────────────────────────────────────
        register(AiTool(
            name = "set_brightness",
            description = "Set screen brightness level.",
            inputSchema = schema {
                // Uses the same 0-100 scale as set_volume. Here level is the only field, and it is
                // required.
                prop("level", "integer", "Brightness level 0-100")
                required("level")
            }
        ))

        // ── Open Settings ────────────────────────────────────────────
        register(AiTool(
            name = "open_settings",
            description = "Open a specific section of Android Settings. " +
                    "Use this instead of trying to navigate the Settings app manually.",
            inputSchema = schema {
                // section is not required, and leaving it empty opens the main Settings screen,
                // per the description. The valid section names are listed only in the text.
                prop("section", "string",
                    "Settings section: bluetooth, wifi, display, sound, battery, storage, " +
                    "location, security, apps, accessibility, about. " +
                    "Leave empty for main Settings.")
            }
        ))

        // ── Deep Link (opens apps with pre-filled content) ───────────
        register(AiTool(
            name = "deep_link",
            description = "Open a specific app with a search query or action using deep links. " +
                    "Works like Google Maps navigation — the parameters are part of the URL so the app opens " +
                    "with everything pre-filled. Supported apps: youtube (search), play_store (search), " +
                    "gmail (compose), spotify (search), instagram (profile), twitter (search), chrome (open URL).",
            inputSchema = schema {
                // Both app and query are required for every app, including gmail, where query
                // carries the email body. The to and subject fields are meaningful only for gmail.
                prop("app", "string", "App to open: youtube, play_store, gmail, spotify, instagram, twitter, chrome")
                prop("query", "string", "Search query or content (for youtube: search term, for gmail: email body, for chrome: URL, for instagram: username)")
                prop("to", "string", "For gmail: recipient email address")
                prop("subject", "string", "For gmail: email subject")
                required("app", "query")
            }
        ))

        // ── Read Screen (reads current app's UI) ─────────────────────
        register(AiTool(
            name = "read_screen",
            description = "Read the current screen content — all visible text, buttons, inputs, and other UI elements. " +
                    "Use this to understand what's showing on the user's phone before performing any screen action. " +
                    "Returns a numbered list of elements that you can then tap or type into using their index.",
            inputSchema = schema {
            }
        ))

        // ── Tap Element (click UI element) ───────────────────────────
        register(AiTool(
            name = "tap_element",
            description = "Tap/click on a UI element on the current screen. " +
                    "Use read_screen first to see what's available, then tap by the element's visible text. " +
                    "For example: tap_element(text='Send') to tap a Send button.",
            inputSchema = schema {
                // Neither text nor index is required, so an empty object passes the schema. The
                // description presents index as an alternative to text, not as a second required
                // field.
                prop("text", "string", "The visible text of the element to tap (e.g., 'Send', 'OK', 'Search')")
                prop("index", "integer", "Alternative: the element index from read_screen output (e.g., 5)")
            }
        ))

        // ── Type Text (type into input fields) ───────────────────────
        register(AiTool(
            name = "type_text",
            description = "Type text into an input field on the current screen. " +
                    "If field_hint is provided, finds the field by its hint/label text. " +
                    "Otherwise types into the currently focused input.",
            inputSchema = schema {
                prop("text", "string", "The text to type")
                // Optional. When it is omitted, the description says text goes to the focused
                // input, so only text is required.
                prop("field_hint", "string", "Optional: the hint or label text of the input field to type into")
                required("text")
            }
        ))

        // ── Scroll Screen ────────────────────────────────────────────
        register(AiTool(
            name = "scroll_screen",
            description = "Scroll the current screen up or down to see more content.",
            inputSchema = schema {
                // direction is a free string. 'up' and 'down' are documented only in the
                // description, with no enum.
                prop("direction", "string", "Scroll direction: 'up' or 'down'")
                required("direction")
            }
        ))

        // ── Press Back ───────────────────────────────────────────────
        register(AiTool(
            name = "press_back",
            description = "Press the Android back button to go back to the previous screen.",
            inputSchema = schema {
            }
        ))

        // ── Enable Automation ────────────────────────────────────────
        register(AiTool(
            name = "enable_automation",
            description = "Open Android Accessibility settings so the user can enable screen automation for TalleRix. " +
                    "Use this when a screen action fails because automation is not enabled.",
            inputSchema = schema {
            }
        ))
    }

    /** Finds a tool by name, or null if not found. */
    fun findByName(name: String): AiTool? =
        tools.find { it.name == name }

    /** Returns all registered tools. */
    fun getAll(): List<AiTool> = tools.toList()

    /**
     * Converts all tools to the JSON tool-definition structure.
     *
     * Each entry looks like:
     * ```json
     * {
     *   "name": "send_sms",
     *   "description": "...",
     *   "input_schema": { "type": "object", "properties": {...}, "required": [...] }
     * }
     * ```
     */
    fun toApiJson(): JSONArray {
        // A new array and new wrapper objects are built on every call. The input_schema values,
        // however, are the same schema objects the registry holds, so changing one in the output
        // changes later calls too.
        val array = JSONArray()
        // Iterates in registration order, so entry zero is always send_sms and the last is
        // enable_automation.
        for (tool in tools) {
            val obj = JSONObject()
            obj.put("name", tool.name)
            obj.put("description", tool.description)
            obj.put("input_schema", tool.inputSchema)
            array.put(obj)
        }
        return array
    }

    // ── The `schema {}` bodies as static calls, for ToolRegistryDispatch and ToolRegistryMiscDispatch ──

    /** Fills [builder] with the registered schema of tool [name]. */
    private fun fill(builder: SchemaBuilder, name: String): SchemaBuilder {
        // The double-bang throws if the name is not registered. Each of the 35 build methods below
        // passes a name that matches one of the 35 registered tools, one method per tool.
        val schema = findByName(name)!!.inputSchema
        // getJSONObject would throw if the key were missing, but SchemaBuilder.build always writes
        // properties, even when it is empty.
        val props = schema.getJSONObject("properties")
        // Each property is replayed with only its type and description, which are the only two
        // keys prop ever writes, so nothing is lost in the copy.
        props.keys().forEach { val property = props.getJSONObject(it); builder.prop(it, property.getString("type"), property.getString("description")) }
        // optJSONArray returns null when required is absent, as for make_call, so required is not
        // called. For create_event, the array is spread into required("title", "date",
        // "start_time").
        schema.optJSONArray("required")?.let { names -> builder.required(*Array(names.length()) { names.getString(it) }) }
        // Returns the same builder it was given, so callers can chain build(). Properties already
        // in that builder with the same names are replaced, and properties with other names are
        // kept alongside the replayed ones.
        return builder
    }

    @JvmStatic fun buildSmsSchema(builder: SchemaBuilder) = fill(builder, "send_sms")
    @JvmStatic fun buildFoodOrderSchema(builder: SchemaBuilder) = fill(builder, "order_food")
    @JvmStatic fun buildCallSchema(builder: SchemaBuilder) = fill(builder, "make_call")
    @JvmStatic fun buildMovieSearchSchema(builder: SchemaBuilder) = fill(builder, "search_movies")
    @JvmStatic fun buildCurrencySchema(builder: SchemaBuilder) = fill(builder, "convert_currency")
    @JvmStatic fun buildGalleryStatsSchema(builder: SchemaBuilder) = fill(builder, "gallery_stats")
    @JvmStatic fun buildClipboardActionSchema(builder: SchemaBuilder) = fill(builder, "clipboard_action")
    @JvmStatic fun buildSystemControlSchema(builder: SchemaBuilder) = fill(builder, "system_control")
    @JvmStatic fun buildVolumeSchema(builder: SchemaBuilder) = fill(builder, "set_volume")
    @JvmStatic fun buildBrightnessSchema(builder: SchemaBuilder) = fill(builder, "set_brightness")
    @JvmStatic fun buildSettingsSchema(builder: SchemaBuilder) = fill(builder, "open_settings")
    @JvmStatic fun buildPhotoSearchSchema(builder: SchemaBuilder) = fill(builder, "search_photos")
    @JvmStatic fun buildDeepLinkSchema(builder: SchemaBuilder) = fill(builder, "deep_link")
    @JvmStatic fun buildReadScreenSchema(builder: SchemaBuilder) = fill(builder, "read_screen")
    @JvmStatic fun buildWhatsAppSchema(builder: SchemaBuilder) = fill(builder, "send_whatsapp")
    @JvmStatic fun buildTapElementSchema(builder: SchemaBuilder) = fill(builder, "tap_element")
    @JvmStatic fun buildTypeTextSchema(builder: SchemaBuilder) = fill(builder, "type_text")
    @JvmStatic fun buildScrollScreenSchema(builder: SchemaBuilder) = fill(builder, "scroll_screen")
    @JvmStatic fun buildPressBackSchema(builder: SchemaBuilder) = fill(builder, "press_back")
    @JvmStatic fun buildEnableAutomationSchema(builder: SchemaBuilder) = fill(builder, "enable_automation")
    @JvmStatic fun buildNavigationSchema(builder: SchemaBuilder) = fill(builder, "navigate_to")
    @JvmStatic fun buildNearbySearchSchema(builder: SchemaBuilder) = fill(builder, "search_nearby")
    @JvmStatic fun buildClipboardReadSchema(builder: SchemaBuilder) = fill(builder, "read_clipboard")
    @JvmStatic fun buildWebSearchSchema(builder: SchemaBuilder) = fill(builder, "web_search")
    @JvmStatic fun buildOpenAppSchema(builder: SchemaBuilder) = fill(builder, "open_app")
    @JvmStatic fun buildAlarmSchema(builder: SchemaBuilder) = fill(builder, "set_alarm")
    @JvmStatic fun buildTimerSchema(builder: SchemaBuilder) = fill(builder, "set_timer")
    @JvmStatic fun buildContactSearchSchema(builder: SchemaBuilder) = fill(builder, "search_contacts")
    @JvmStatic fun buildCalendarReadSchema(builder: SchemaBuilder) = fill(builder, "read_calendar")
    @JvmStatic fun buildCreateEventSchema(builder: SchemaBuilder) = fill(builder, "create_event")
    @JvmStatic fun buildFlightSearchSchema(builder: SchemaBuilder) = fill(builder, "search_flights")
    @JvmStatic fun buildTrainSearchSchema(builder: SchemaBuilder) = fill(builder, "search_trains")
    @JvmStatic fun buildStockSchema(builder: SchemaBuilder) = fill(builder, "check_stock")
    @JvmStatic fun buildWeatherSchema(builder: SchemaBuilder) = fill(builder, "check_weather")
    /**
     * book_cab is replayed with destination as required and service as optional, just as
     * registerAll defined them.
     */
    @JvmStatic fun buildCabSchema(builder: SchemaBuilder) = fill(builder, "book_cab")
}
