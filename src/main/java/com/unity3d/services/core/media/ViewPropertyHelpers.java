/*
 * Static pass-throughs for view inspection and accessibility. The map* methods register tint,
 * tint-mode and auto-size property names with a PropertyMapper and return the assigned ids. The
 * read* methods pass values to a PropertyReader under those ids.
 * newUninitializedPropertyMapException builds the exception that the InspectionCompanion contract
 * throws when reading is attempted before mapping. newTouchDelegateInfo wraps a region-to-view map
 * for accessibility.
 */
package com.unity3d.services.core.media;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;
import android.view.inspector.PropertyReader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.function.IntFunction;

public abstract class ViewPropertyHelpers {
    /**
     * The parameter is a raw Map, so the compiler does not check that keys are Region and values
     * are View, as the constructor expects.
     */
    public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(@NonNull Map targetMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
    }

    /**
     * This only constructs the exception and leaves it to the caller to throw.
     */
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    /**
     * This pairs with ids from mapInt, such as those returned by the auto-size mappers.
     */
    public static void readInt(PropertyReader propertyReader, int propertyId, int source) {
        propertyReader.readInt(propertyId, source);
    }

    /**
     * A ColorStateList is read as an object, matching the tint mappers that use mapObject. A null
     * value is allowed.
     */
    public static void readColorStateList(PropertyReader propertyReader, int propertyId, @Nullable ColorStateList source) {
        propertyReader.readObject(propertyId, source);
    }

    /**
     * A PorterDuff.Mode is read as an object, matching the tint-mode mappers.
     */
    public static void readTintMode(PropertyReader propertyReader, int propertyId, @Nullable PorterDuff.Mode source) {
        propertyReader.readObject(propertyId, source);
    }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("backgroundTintMode", propertyId);
    }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("checkMarkTintMode", propertyId);
    }

    /**
     * This pairs with ids from mapIntEnum, such as the one returned by mapAutoSizeTextType.
     */
    public static void readIntEnum(PropertyReader propertyReader, int propertyId, int source) {
        propertyReader.readIntEnum(propertyId, source);
    }

    public static int mapTint(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("tint", propertyId);
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("drawableTint", propertyId);
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("drawableTintMode", propertyId);
    }

    /**
     * The auto-size sizes and step granularity are mapped as ints, so their values are read with
     * readInt.
     */
    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapInt("autoSizeMaxTextSize", propertyId);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapInt("autoSizeMinTextSize", propertyId);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapInt("autoSizeStepGranularity", propertyId);
    }

    public static int mapCheckMarkTint(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("checkMarkTint", propertyId);
    }

    public static int mapButtonTintMode(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("buttonTintMode", propertyId);
    }

    public static int mapButtonTint(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("buttonTint", propertyId);
    }

    /**
     * The IntFunction turns an int value into the name the inspector shows. For example, a type
     * value is displayed as its name rather than as a number.
     */
    public static int mapAutoSizeTextType(PropertyMapper propertyMapper, int propertyId, IntFunction<String> stringConversionTable) {
        return propertyMapper.mapIntEnum("autoSizeTextType", propertyId, stringConversionTable);
    }

    public static int mapBackgroundTint(PropertyMapper propertyMapper, int propertyId) {
        return propertyMapper.mapObject("backgroundTint", propertyId);
    }
}
