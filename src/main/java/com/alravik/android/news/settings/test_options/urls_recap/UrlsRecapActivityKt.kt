/*
 * Compose UI that shows a heading followed by a scrolling list with one row per repository URL,
 * each row ending in a divider. The URLs are read as a plain value while composing. Nothing here
 * observes the repository, so later additions or removals appear only if something else causes
 * this screen to recompose.
 */
package com.alravik.android.news.settings.test_options.urls_recap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun UrlsRecapScreen(urlsRepository: IUrlsRepository) {
    // Read during composition without remember or any state holder, so it is fetched again on
    // every recomposition. An empty list shows only the heading.
    val urls = urlsRepository.getAllUrls()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(16.dp)
    ) {
        Text(
            text = "URLs Recap",
            style = MaterialTheme.typography.h5,
            modifier = Modifier.padding(bottom = 16.dp)
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // Each URL becomes one UrlItem. No key is given, so rows are identified by their
            // position in the list.
            items(urls) { url ->
                UrlItem(url)
            }
        }
    }
}

@Composable
fun UrlItem(url: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        Text(
            text = url,
            style = MaterialTheme.typography.body1
        )
        // Every row gets a divider, including the last one.
        Divider(modifier = Modifier.padding(top = 8.dp))
    }
}
