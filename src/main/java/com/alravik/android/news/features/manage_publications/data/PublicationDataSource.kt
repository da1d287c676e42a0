package com.alravik.android.news.features.manage_publications.data

/** Where the selected and followed publications are kept. */
interface PublicationDataSource {
    var maxSelectedProperties: Int
    var selectedPublication: String
    var followedPublicationsList: List<String>
}
