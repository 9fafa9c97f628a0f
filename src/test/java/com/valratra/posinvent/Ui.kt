package com.valratra.posinvent

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** Starts MainActivity under Robolectric and drives its Compose UI through the semantics tree. */
class Ui {
    init { resetUiDispatcher() }

    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()

    init { settle() }

    /** Runs the main looper, frames and layout included, and lets background work (Room) finish. */
    fun settle(rounds: Int = 8) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        // Items added to lazy lists after the first frame are composed only when the root measures.
        roots().forEach { it.measureAndLayoutForTest() }
        Thread.sleep(10)
    }

    /**
     * Compose's main dispatcher outlives each test's looper; after a test that failed mid-frame it
     * waits for a callback that never comes. Clears its two "scheduled" flags and reschedules.
     */
    private fun resetUiDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(dispatcher)) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    private fun roots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val found = mutableListOf<ViewRootForTest>()
        fun walk(v: View) {
            if (v is ViewRootForTest) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        views.forEach(::walk)
        return found
    }

    fun nodes(): List<SemanticsNode> = roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun textOf(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)).joinToString(" ")

    /** Every text on screen, dialogs included. */
    fun texts(): List<String> = nodes().map(::textOf).filter { it.isNotBlank() }

    fun has(text: String) = texts().any { it.contains(text) }

    /** Waits (up to [millis]) until [text] shows. */
    fun waitFor(text: String, millis: Long = 5000): Ui {
        val end = System.currentTimeMillis() + millis
        while (!has(text)) {
            if (System.currentTimeMillis() > end) fail("\"$text\" not shown; screen: ${texts()}")
            settle(2)
        }
        return this
    }

    private fun node(text: String, action: Boolean = true): SemanticsNode =
        waitFor(text).nodes().lastOrNull { textOf(it).contains(text) && (!action || SemanticsActions.OnClick in it.config) }
            ?: nodes().last { textOf(it).contains(text) }

    /** Clicks the clickable node that shows [text]. */
    fun click(text: String): Ui {
        node(text).config[SemanticsActions.OnClick].action!!.invoke()
        settle(); return this
    }

    /** Types [value] into the field whose label or text is [label]. */
    fun type(label: String, value: String): Ui {
        val field = nodes().lastOrNull { SemanticsActions.SetText in it.config && textOf(it).contains(label) }
            ?: fail("no field \"$label\"; screen: ${texts()}").let { error("") }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle(); return this
    }

    /** Saves a picture of the activity's window as [file]. */
    fun screenshot(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
