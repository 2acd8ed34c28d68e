// Stands in for the mapper the binding compiler generates for BaseRecyclerViewAdapterHelper (com.chad.library): it has no layouts either.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
