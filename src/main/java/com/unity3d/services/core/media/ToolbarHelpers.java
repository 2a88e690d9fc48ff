/*
 * Static pass-throughs that describe toolbar properties to the Android view inspector, fill
 * WindowInsets builders and forward styled attribute data from a ViewPager2. Each map* method
 * registers a property name with a PropertyMapper and returns the integer id the mapper assigns.
 * The read* methods later hand a value to a PropertyReader under such an id, so mapping must come
 * first and the ids must be kept. The reader checks that each read uses the same type the id was
 * mapped with.
 */
package com.unity3d.services.core.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;
import android.view.inspector.PropertyReader;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The class is abstract and has only static members, so it is never instantiated.
 */
public abstract class ToolbarHelpers {
    /**
     * This mutates the builder in place and returns nothing, so WindowInsets still have to be
     * produced with build().
     */
    public static void setTappableElementInsets(WindowInsets.Builder builder, @NonNull Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    /**
     * The id must have been mapped as a resource id, as mapPopupTheme does. An id mapped with
     * another type is rejected with a type-mismatch exception.
     */
    public static void readResourceId(PropertyReader propertyReader, int propertyId, @IdRes int source) {
        propertyReader.readResourceId(propertyId, source);
    }

    /**
     * Menu has no dedicated reader method, so it goes through readObject. A null source is
     * allowed, and the id should come from mapMenu, which maps it as an object.
     */
    public static void readMenu(PropertyReader propertyReader, int propertyId, @Nullable Menu source) {
        propertyReader.readObject(propertyId, source);
    }

    /**
     * The two zeros are defStyleAttr and defStyleRes, so no default style attribute or style
     * resource is recorded.
     */
    public static void saveViewPagerAttributeData(ViewPager2 instance, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        instance.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 0, 0);
    }

    /**
     * Property names are literals and appear as written in the inspector. Ids mapped with mapInt
     * pair with an int read such as readInt.
     */
    public static int mapContentInsetEndWithActions(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapInt("contentInsetEndWithActions", propertyId);
    }

    /**
     * This mutates the builder in place, like setTappableElementInsets.
     */
    public static void setSystemWindowInsets(WindowInsets.Builder builder, @NonNull Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    /**
     * The navigation icon is mapped as an object, so its value must be read through readObject.
     */
    public static int mapNavigationIcon(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("navigationIcon", propertyId);
    }

    /**
     * popupTheme is the only property in this class mapped as a resource id, which matches
     * readResourceId.
     */
    public static int mapPopupTheme(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapResourceId("popupTheme", propertyId);
    }

    /**
     * The subtitle is mapped as an object, as is the title.
     */
    public static int mapSubtitle(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("subtitle", propertyId);
    }

    /**
     * The title margins for bottom, end and start are each mapped as plain ints.
     */
    public static int mapTitleMarginBottom(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapInt("titleMarginBottom", propertyId);
    }

    public static int mapTitle(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("title", propertyId);
    }

    public static int mapTitleMarginEnd(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapInt("titleMarginEnd", propertyId);
    }

    public static int mapTitleMarginStart(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapInt("titleMarginStart", propertyId);
    }

    /**
     * contentInsetLeft and contentInsetRight are absolute sides, while the start and end variants
     * follow layout direction. Each is mapped separately as an int.
     */
    public static int mapContentInsetLeft(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapInt("contentInsetLeft", propertyId);
    }

    public static int mapContentInsetRight(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapInt("contentInsetRight", propertyId);
    }

    public static int mapContentInsetStart(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapInt("contentInsetStart", propertyId);
    }

    /**
     * This is a separate int inset from contentInsetStart.
     */
    public static int mapContentInsetStartWithNavigation(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapInt("contentInsetStartWithNavigation", propertyId);
    }

    public static int mapLogo(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("logo", propertyId);
    }

    public static int mapNavigationContentDescription(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("navigationContentDescription", propertyId);
    }

    /**
     * The menu is mapped as an object, and its values are read with readMenu.
     */
    public static int mapMenu(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("menu", propertyId);
    }

    public static int mapLogoDescription(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("logoDescription", propertyId);
    }

    public static int mapContentInsetEnd(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapInt("contentInsetEnd", propertyId);
    }
}
