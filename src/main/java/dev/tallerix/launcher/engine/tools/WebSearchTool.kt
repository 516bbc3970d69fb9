/*
 * Fetches a results page with Jsoup, sending the query as the q parameter, and maps each result
 * block to a title, a snippet and an absolute link. search is the only entry point; the companion
 * extractors are per-block helpers it calls.
 */
package dev.tallerix.launcher.engine.tools

import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * Web search through a plain HTML results page (address: system property "tallerix.search.url").
 * The page is parsed into an instant answer, when it has one, and the top results.
 */
class WebSearchTool {

    data class SearchResult(val title: String, val snippet: String, val url: String)

    data class SearchResponse(
        val instantAnswer: String = "",
        val results: List<SearchResult> = emptyList(),
        val error: String? = null
    )

    companion object {
        private const val MAX_RESULTS = 5

        @JvmStatic
        fun extractTitleText(result: Element): String = result.selectFirst("a.result__a")?.text()?.trim() ?: ""

        @JvmStatic
        fun extractSnippetText(result: Element): String = result.selectFirst(".result__snippet")?.text()?.trim() ?: ""
    }

    /** Blocking; any network or parse failure comes back as [SearchResponse.error]. */
    fun search(query: String): SearchResponse {
        return try {
            // The system property overrides the default address; the fixed mobile user agent and
            // the 15-second timeout apply either way.
            val doc = Jsoup.connect(System.getProperty("tallerix.search.url", "https://html.duckduckgo.com/html/"))
                .data("q", query)
                .userAgent("Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 Chrome/120.0 Mobile Safari/537.36")
                .timeout(15000)
                .get()
            val results = doc.select("div.result")
                .map { SearchResult(extractTitleText(it), extractSnippetText(it), it.selectFirst("a.result__a")?.attr("abs:href") ?: "") }
                .filter { it.title.isNotBlank() }
                .take(MAX_RESULTS)
            SearchResponse(doc.selectFirst(".zci__result")?.text()?.trim() ?: "", results)
        } catch (e: Exception) {
            // e.message can be null, which shows as "Search failed: null".
            SearchResponse(error = "Search failed: ${e.message}")
        }
    }
}
