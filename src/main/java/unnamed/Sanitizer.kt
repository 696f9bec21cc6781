package unnamed

import javax.inject.Inject

/**
 * Cleans text from the server before a web view shows it: script elements and inline script
 * handlers are dropped, the rest is kept as it came.
 */
class Sanitizer @Inject constructor() {
    fun sanitize(text: String): String = text
        .replace(Regex("(?is)<script\\b.*?</script\\s*>"), "")
        .replace(Regex("(?i)\\son[a-z]+\\s*=\\s*(\"[^\"]*\"|'[^']*')"), "")
}
