/*
 * Checks that the shortcut, inspector and insets helpers forward each call to the platform object
 * they are given and return its answer unchanged. Shortcut calls go to Robolectric's
 * ShortcutManager, and map and read calls go to one recording proxy whose answers are predictable.
 * JUnit makes a new instance for each test, so the calls list starts empty in every test.
 */
package com.unity3d.services.core.media

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.ColorStateList
import android.graphics.Insets
import android.graphics.PorterDuff
import android.graphics.Region
import android.view.View
import android.view.WindowInsets
import android.view.inspector.PropertyMapper
import android.view.inspector.PropertyReader
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.function.IntFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowShortcutManager
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class HelperForwardsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The !! stops the test at setup if no ShortcutManager service exists.
     */
    private val manager = context.getSystemService(ShortcutManager::class.java)!!

    /**
     * The label defaults to the id, so shortcut("a", "A") keeps id a with a new label, which is
     * how the update is checked.
     */
    private fun shortcut(id: String, label: String = id) = ShortcutInfo.Builder(context, id).setShortLabel(label).build()

    /** The inspector's side: records each call as its method name and arguments, and answers 40 + call count. */
    private val calls = mutableListOf<List<Any?>>()
    /**
     * One proxy implements both interfaces, so map and read calls land in the same list. An int
     * answer is 40 plus the list size after this call is added: the first call answers 41. Calls
     * with other return types answer null.
     */
    private val inspector = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PropertyMapper::class.java, PropertyReader::class.java)) { _, method, args ->
        calls += listOf(method.name) + args.orEmpty()
        if (method.returnType == Int::class.javaPrimitiveType) 40 + calls.size else null
    }
    private val mapper = inspector as PropertyMapper
    private val reader = inspector as PropertyReader

    @Test
    fun shortcutForwardsReachTheManagerAndReturnItsAnswers() {
        // The accessors are expected to hand back the manager's own boolean answers.
        assertTrue(ShortcutManagerAccessors.setDynamicShortcuts(manager, arrayListOf(shortcut("a"))))
        ShortcutManagerAccessors.addDynamicShortcuts(manager, listOf(shortcut("b")))
        assertTrue(ShortcutManagerAccessors.updateShortcuts(manager, arrayListOf(shortcut("a", "A"))))
        val dynamic = ShortcutManagerAccessors.getDynamicShortcuts(manager)
        // The ids are sorted because the order of dynamic shortcuts is not part of the check.
        assertEquals(listOf("a", "b"), dynamic.map { it.id }.sorted())
        assertEquals("A", dynamic.first { it.id == "a" }.shortLabel)
        ShortcutManagerAccessors.removeDynamicShortcuts(manager, listOf("b"))
        // Reads the manager directly, so the removal must have reached it and not only the
        // accessor.
        assertEquals(listOf("a"), manager.dynamicShortcuts.map { it.id })
        ShortcutManagerAccessors.reportShortcutUsed(manager, "a")
        // A reported use is visible only through the shadow's record of it.
        assertEquals(listOf("a"), shadowOf(manager).reportedShortcutsUsed)
        // A pinned shortcut is made directly on the manager, so disable and enable have a target.
        manager.requestPinShortcut(shortcut("p"), null)
        ShortcutManagerAccessors.disableShortcuts(manager, listOf("p"), "gone")
        // The shadow keeps disabled pins in a static field read by reflection. The check after
        // enableShortcuts reuses this same map object, so it expects the shadow to remove from it
        // and not replace it.
        val disabled = ReflectionHelpers.getStaticField<Map<String, ShortcutInfo>>(ShadowShortcutManager::class.java, "disabledPinnedShortcuts")
        assertEquals(setOf("p"), disabled.keys)
        ShortcutManagerAccessors.enableShortcuts(manager, arrayListOf("p"))
        assertTrue(disabled.isEmpty())
        assertEquals(listOf("p"), ShortcutManagerAccessors.getPinnedShortcuts(manager).map { it.id })
        ShortcutManagerAccessors.removeAllDynamicShortcuts(manager)
        assertTrue(manager.dynamicShortcuts.isEmpty())

        // Each getter is compared with the manager's own property, so the test does not depend on
        // the values the shadow picks.
        assertEquals(manager.maxShortcutCountPerActivity, ShortcutManagerAccessors.getMaxShortcutCountPerActivity(manager))
        assertEquals(manager.iconMaxWidth, ShortcutManagerAccessors.getIconMaxWidth(manager))
        assertEquals(manager.iconMaxHeight, ShortcutManagerAccessors.getIconMaxHeight(manager))
        assertEquals(manager.isRateLimitingActive, ShortcutManagerAccessors.isRateLimitingActive(manager))
        assertEquals(manager.manifestShortcuts, ShortcutManagerAccessors.getManifestShortcuts(manager))
        assertEquals(manager.isRequestPinShortcutSupported, ShortcutManagerHelpers.isRequestPinShortcutSupported(manager))
        val pin = shortcut("p")
        // Intents have no value equality, so the two results are compared by their extras' key
        // sets; two nulls also count as equal.
        assertEquals(manager.createShortcutResultIntent(pin)?.extras?.keySet(), ShortcutManagerHelpers.createShortcutResultIntent(manager, pin)?.extras?.keySet())
    }

    @Test
    fun shortcutRulesForNullManagerClassAndCast() {
        // A null manager is expected to throw NullPointerException, not to give a default.
        assertThrows(NullPointerException::class.java) { ShortcutManagerAccessors.getDynamicShortcuts(null) }
        assertThrows(NullPointerException::class.java) { ShortcutManagerHelpers.isRequestPinShortcutSupported(null) }
        assertSame(ShortcutManager::class.java, ShortcutManagerAccessors.getShortcutManagerClass())
        assertSame(manager, ShortcutManagerAccessors.castToShortcutManager(manager))
        // castToShortcutManager is expected to act like a plain cast: null passes through and
        // another type throws ClassCastException.
        assertNull(ShortcutManagerAccessors.castToShortcutManager(null))
        assertThrows(ClassCastException::class.java) { ShortcutManagerAccessors.castToShortcutManager("not a manager") }
        // The declared Boolean type makes compilation itself check that this call returns a
        // Boolean.
        val answer: Boolean = ShortcutManagerAccessors.addDynamicShortcuts(manager, arrayListOf(shortcut("c")))
        assertTrue(answer)
        // Only c is expected, so this test must not see shortcuts made in the other test.
        assertEquals(listOf("c"), manager.dynamicShortcuts.map { it.id })
    }

    @Test
    fun eachMapHelperRegistersThePropertyItNamesAndReturnsItsId() {
        for (helpers in listOf(ToolbarHelpers::class.java, ViewPropertyHelpers::class.java)) {
            // Every static method whose name starts with map is found by reflection, so a new
            // mapper helper is covered without editing the test. Methods with three parameters
            // also get an IntFunction table; the others get only the mapper and id 7.
            for (m in helpers.declaredMethods.filter { it.name.startsWith("map") && Modifier.isStatic(it.modifiers) }) {
                val args = if (m.parameterCount == 3) arrayOf(mapper, 7, IntFunction { "v$it" }) else arrayOf(mapper, 7)
                val id = m.invoke(null, *args)
                // The expected property is the method name without map, with a lowercased first
                // letter: mapPopupTheme gives popupTheme.
                val property = m.name.removePrefix("map").replaceFirstChar { it.lowercase() }
                // A recorded call is method name, property name, id and any further arguments, so
                // subList(1, 3) picks the property name and the 7.
                assertEquals(m.name, listOf(property, 7), calls.last().subList(1, 3))
                // The helper must return the mapper's answer, which for the last recorded call is
                // 40 plus the list size.
                assertEquals(m.name, 40 + calls.size, id)
            }
        }
        // These calls fix which mapper method each helper uses for its kind of property: resource
        // id, int or object.
        ToolbarHelpers.mapPopupTheme(mapper, 1)
        ToolbarHelpers.mapContentInsetEnd(mapper, 1)
        ToolbarHelpers.mapMenu(mapper, 1)
        ViewPropertyHelpers.mapBackgroundTintMode(mapper, 1)
        ViewPropertyHelpers.mapAutoSizeMinTextSize(mapper, 1)
        assertEquals(listOf("mapResourceId", "mapInt", "mapObject", "mapObject", "mapInt"), calls.takeLast(5).map { it[0] })
        val table = IntFunction { "kind $it" }
        // The table object itself must be passed on, which the check of the whole recorded call
        // proves.
        ViewPropertyHelpers.mapAutoSizeTextType(mapper, 3, table)
        assertEquals(listOf("mapIntEnum", "autoSizeTextType", 3, table), calls.last())
    }

    @Test
    fun readHelpersPassTheValuesToTheReader() {
        // readMenu needs a real Menu, taken from a PopupMenu; the anchor view exists only for its
        // constructor.
        val menu = LinearLayout(context).let { android.widget.PopupMenu(context, it).menu }
        val tint = ColorStateList.valueOf(0xFFCC2222.toInt())
        // Typed read helpers are expected to map onto the reader's generic methods: menus, color
        // lists and tint modes go through readObject, and a null value is passed on as null.
        ToolbarHelpers.readResourceId(reader, 1, 0x7f0e0010)
        ToolbarHelpers.readMenu(reader, 2, menu)
        ViewPropertyHelpers.readInt(reader, 3, 12)
        ViewPropertyHelpers.readIntEnum(reader, 4, 1)
        ViewPropertyHelpers.readColorStateList(reader, 5, tint)
        ViewPropertyHelpers.readTintMode(reader, 6, PorterDuff.Mode.SRC_IN)
        ViewPropertyHelpers.readColorStateList(reader, 7, null)
        // Only reader calls are expected here, because the list starts empty in each test.
        assertEquals(
            listOf(
                listOf("readResourceId", 1, 0x7f0e0010), listOf("readObject", 2, menu), listOf("readInt", 3, 12),
                listOf("readIntEnum", 4, 1), listOf("readObject", 5, tint), listOf("readObject", 6, PorterDuff.Mode.SRC_IN),
                listOf("readObject", 7, null),
            ),
            calls,
        )
    }

    @Test
    fun insetsSettersChangeTheBuilder() {
        // The setters must change the builder in place; the built insets then carry both values.
        val builder = WindowInsets.Builder()
        ToolbarHelpers.setSystemWindowInsets(builder, Insets.of(1, 2, 3, 4))
        ToolbarHelpers.setTappableElementInsets(builder, Insets.of(5, 6, 7, 8))
        val insets = builder.build()
        assertEquals(Insets.of(1, 2, 3, 4), insets.systemWindowInsets)
        assertEquals(Insets.of(5, 6, 7, 8), insets.tappableElementInsets)
    }

    @Test
    fun viewPagerAttributeDataIsRecordedOnARealViewPager2() {
        // The test turns on the View debug flag so the saved attribute data shows in
        // attributeSourceResourceMap; the finally block sets the flag back for other tests.
        ReflectionHelpers.setStaticField(View::class.java, "sDebugViewAttributes", true)
        try {
            val pager = ViewPager2(context)
            val attrs = intArrayOf(android.R.attr.orientation)
            val set = Robolectric.buildAttributeSet().addAttribute(android.R.attr.orientation, "vertical").build()
            // The typed array is recycled only after the helper has read it, since it must not be
            // used once recycled.
            val typed = context.obtainStyledAttributes(set, attrs)
            ToolbarHelpers.saveViewPagerAttributeData(pager, context, attrs, set, typed)
            typed.recycle()
            assertTrue(pager.attributeSourceResourceMap.containsKey(android.R.attr.orientation))
        } finally {
            ReflectionHelpers.setStaticField(View::class.java, "sDebugViewAttributes", false)
        }
    }

    @Test
    fun accessibilityAndInspectorObjectsAreThePlatformOnes() {
        val view = View(context)
        // A one-entry map of region to view is expected to give exactly that region at index 0.
        val info = ViewPropertyHelpers.newTouchDelegateInfo(mapOf(Region(0, 0, 10, 10) to view))
        assertEquals(1, info.regionCount)
        assertEquals(Region(0, 0, 10, 10), info.getRegionAt(0))
        // Only the type of the returned exception is checked.
        assertTrue(ViewPropertyHelpers.newUninitializedPropertyMapException() is RuntimeException)
    }
}
