/*
 * Data binding mapper that registers no layouts for this module. With both tables empty,
 * getDataBinder always ends by returning null and getLayoutId always returns 0.
 * collectDependencies returns three other mappers that the framework searches for bindings.
 */
package com.norvilio.reg.spid35app.search;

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
      // Never populated, so lookups yield SparseIntArray's default 0. The localizedLayoutId > 0
      // conditions below are therefore never true.
      INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // A new list is built each call, holding the three mappers below in this order.
      ArrayList<DataBinderMapper> list = new ArrayList<>(3);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      list.add(new com.norvilio.reg.spid35app.androidutils.DataBinderMapperImpl());
      list.add(new com.norvilio.reg.spid35app.style.DataBinderMapperImpl());
      return list;
   }

   @Override
   public String convertBrIdToString(int localId) {
      // Resolves only id 0, to "_all". For example, id 3 returns null.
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
      // Null tags return 0 without a map lookup.
      if (tag == null) {
         return 0;
      } else {
         Integer layoutIdValue = DataBinderMapperImpl.LayoutIdMap.layoutIds.get(tag);
         // Gives 0 when the tag is not in the map, which with this empty map covers every tag.
         return layoutIdValue != null ? layoutIdValue : 0;
      }
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
      // A null or empty array returns null directly. Otherwise only views[0] is checked for a
      // missing tag.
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
