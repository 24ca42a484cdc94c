/*
 * Data binding mapper for this module with no layouts of its own. The lookup tables are empty, so
 * both getDataBinder overloads return null and getLayoutId returns 0. collectDependencies lists
 * three other mappers that the framework consults for bindings.
 */
package com.norvilio.reg.spid35app.productdetail;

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
      // Left empty, so get() returns SparseIntArray's default 0 for any layoutId. That makes the >
      // 0 tests below always false and the tag exception unreachable.
      INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // A fresh list is built per call, holding exactly the three mappers added next.
      ArrayList<DataBinderMapper> list = new ArrayList<>(3);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      list.add(new com.norvilio.reg.spid35app.androidutils.DataBinderMapperImpl());
      list.add(new com.norvilio.reg.spid35app.style.DataBinderMapperImpl());
      return list;
   }

   @Override
   public String convertBrIdToString(int localId) {
      // Only id 0 is registered, as "_all". SparseArray.get returns null for every other id.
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
      // A null tag short-circuits to 0.
      if (tag == null) {
         return 0;
      } else {
         Integer layoutIdValue = DataBinderMapperImpl.LayoutIdMap.layoutIds.get(tag);
         // Unboxes the mapped id, or returns 0 when the tag is absent. With the empty map, every
         // tag returns 0.
         return layoutIdValue != null ? layoutIdValue : 0;
      }
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
      // A null or empty views array skips straight to null. Otherwise only the first view's tag
      // matters.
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
