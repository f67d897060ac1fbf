/*
 * Hilt-injected AndroidViewModel that receives a TopSellersRepositoryContract and the Application,
 * and keeps private search state: a loading flag and a results list as MutableLiveData, page and
 * request counters starting at 1, paging flags starting true, selected ids, and filters taken from
 * SearchFilters.getInstance(app) when the view model is built.
 */
package com.quasavel.search.searchResult.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.filter.SearchFilters
import topsellers.data.TopSellersRepositoryContract

@HiltViewModel
class SearchResultViewModel @Inject constructor(private val topSellersRepository: TopSellersRepositoryContract, private val app: Application) :
    AndroidViewModel(app) {


    private var loadingState: MutableLiveData<Boolean> = MutableLiveData()
    private var canLoadMore: Boolean = true
    private var hasNextPage = true
    /**
     * Typed as List<Any>, so items of different types can share one results list.
     */
    private val resultsLiveData = MutableLiveData<List<Any>>()

    private var selectedIds: ArrayList<Int> = arrayListOf()
    private var searchFilters: SearchFilters = SearchFilters.getInstance(app)
    private var currentPage = 1
    private var requestCount = 1
    private val defaultSortType = 1
    private val noSelection = -1
    private val minCount = 1
    private val maxCount = 1


}
