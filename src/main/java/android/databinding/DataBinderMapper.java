package android.databinding;

import android.view.View;

import com.evrivia.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper DataBindingUtil creates with {@code new DataBinderMapper()}. Written by hand in place of the
 * compiler's: the plain instance merges com.evrivia.DataBinderMapperImpl and the mappers it collects,
 * and answers through the first that knows a layout or id. Subclasses are those mappers themselves.
 */
public class DataBinderMapper {
    /** Read by ViewDataBinding: 14 or more tags roots with R.id.dataBinding. The app's minSdkVersion. */
    static final int TARGET_MIN_SDK = 19;

    private List<DataBinderMapper> mMappers;

    public DataBinderMapper() {
        // Only the merged instance collects, or each DataBinderMapperImpl would build another one.
        if (getClass() == DataBinderMapper.class) {
            mMappers = new ArrayList<>();
            addMapper(new DataBinderMapperImpl());
        }
    }

    private void addMapper(DataBinderMapper mapper) {
        for (DataBinderMapper known : mMappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        mMappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}
