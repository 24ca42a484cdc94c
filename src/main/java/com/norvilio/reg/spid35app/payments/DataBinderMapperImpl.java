/*
 * Data binding mapper for this module with no layouts registered. Both lookup tables start empty,
 * so getDataBinder returns null and getLayoutId returns 0 for every input. collectDependencies
 * supplies three other mappers for the framework to ask in turn.
 */
package com.norvilio.reg.spid35app.payments;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

   static {
      // Never filled, so every lookup returns SparseIntArray's default of 0. The localizedLayoutId
      // > 0 branches cannot run, and the tag checks never fire.
      INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // Returns a new list on each call, holding the three mappers below in this order.
      ArrayList<DataBinderMapper> list = new ArrayList<>(3);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      list.add(new com.norvilio.reg.spid35app.androidutils.DataBinderMapperImpl());
      list.add(new com.norvilio.reg.spid35app.style.DataBinderMapperImpl());
      return list;
   }

   @Override
   public String convertBrIdToString(int localId) {
      // Only localId 0 resolves, to "_all". Any other id, for example 5, returns null.
      return DataBinderMapperImpl.BrIdNameMap.brIdNames.get(localId);
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if (localizedLayoutId > 0 && view.getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   @Override
   public int getLayoutId(String tag) {
      // A null tag returns 0 at once.
      if (tag == null) {
         return 0;
      } else {
         Integer layoutIdValue = DataBinderMapperImpl.LayoutIdMap.layoutIds.get(tag);
         // A missing tag maps to 0. Because layoutIds is empty, that is every tag.
         return layoutIdValue != null ? layoutIdValue : 0;
      }
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
      // A null or empty array returns null without a lookup. For a non-empty array, only views[0]
      // is tested for a tag.
      if (views != null && views.length != 0) {
         int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
         if (localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         }
      }

      return null;
   }

   private static class BrIdNameMap {
      static final SparseArray<String> brIdNames;

      static {
         SparseArray<String> names = new SparseArray<>(1);
         brIdNames = names;
         names.put(0, "_all");
      }
   }

   private static class LayoutIdMap {
      static final HashMap<String, Integer> layoutIds;

      static {
         layoutIds = new HashMap<>(0);
      }
   }
}
