/*
 * Shows a dialog gallery for a list of image URLs, with a large swipeable pager above a strip of
 * thumbnails. ImageGalleryDialog creates the dialog's own pager state and passes it to ImagesPager
 * and ImageSelector, together with the caller's root pager state and the shared current-index
 * state. Swiping the large pager writes the new page into the index and scrolls the root pager.
 * Tapping a thumbnail scrolls both pagers, and the index then follows through the large pager's
 * page-change effect. Dismissing the dialog, by tapping outside it or by tapping the close icon,
 * sets shouldOpenDialog to false.
 */
@file:OptIn(ExperimentalPagerApi::class)

package com.norvilio.reg.spid35app.style.uicomponent.compose.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.norvilio.reg.spid35app.style.uicomponent.compose.Background
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources.ColorRes
import resources.DrawableRes
import scroll.autoScroll
import scroll.rememberAutoScroll

/**
 * The three state parameters are written back from inside the dialog, so the caller sees the last
 * viewed image and whether the dialog is still open.
 */
@Composable
fun ImageGalleryDialog(
    shouldOpenDialog: MutableState<Boolean>,
    imageUrls: List<String>,
    currentImageIndex: MutableState<Int>,
    rootPagerState: PagerState
) {
    // The shared index is read only when the pager state is first remembered, so the dialog opens
    // on the image that was current at that moment; later writes to the index do not move this
    // pager by themselves.
    val dialogPagerState = rememberPagerState(
        initialPage = currentImageIndex.value
    )

    Dialog(onDismissRequest = {
        shouldOpenDialog.value = false
    }) {
        // The dialog height is 80% of the screen height in dp, so an 800dp-tall screen gives a
        // 640dp dialog.
        val modifier = Modifier.height((LocalConfiguration.current.screenHeightDp * 0.8f).dp)
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(topStart = 26.dp, topEnd = 26.dp, bottomStart = 26.dp, bottomEnd = 26.dp),
            color = Background
        ) {
            Column(modifier = Modifier.fillMaxSize()) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, end = 8.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    Image(
                        painter = painterResource(DrawableRes.ic_close),
                        contentDescription = "",
                        modifier = Modifier
                            .size(32.dp)
                            .clickable {
                                shouldOpenDialog.value = false
                            }
                    )
                }

                Column(modifier = Modifier.fillMaxSize()) {
                    // The weights 0.8 and 0.2 split the column's height 4:1 between the main pager
                    // row and the thumbnail row, inside the space the column is given below the
                    // close icon.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp)
                            .weight(0.8f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImagesPager(
                            images = imageUrls,
                            currentImageIndex = currentImageIndex,
                            rootPagerState = rootPagerState,
                            dialogPagerState = dialogPagerState
                        )
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.2f),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        ImageSelector(
                            images = imageUrls,
                            currentImageIndex = currentImageIndex,
                            rootPagerState = rootPagerState,
                            dialogPagerState = dialogPagerState
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ImagesPager(
    images: List<String?>,
    currentImageIndex: MutableState<Int>,
    rootPagerState: PagerState,
    dialogPagerState: PagerState
) {
    val autoScroll = rememberAutoScroll(3f)
    // The effect restarts on every page change and calls scroll() on the same autoScroll object
    // that is attached to each page's image below.
    LaunchedEffect(dialogPagerState.currentPage) {
        autoScroll.scroll()
    }

    val modifier = Modifier.wrapContentSize()
    HorizontalPager(
        state = dialogPagerState,
        count = images.size,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) { imageIndex ->

        var shouldLoad by remember { mutableStateOf(true) }
        val imageUrl = images[imageIndex]

        Box(modifier = Modifier) {
            // The onState callback keeps shouldLoad true only while Coil reports Loading. Because
            // shouldLoad starts as true, the spinner is visible before the first state arrives.
            val painter = rememberAsyncImagePainter(
                model = imageUrl,
                onState = { state ->
                    shouldLoad = state is AsyncImagePainter.State.Loading
                }
            )
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.autoScroll(autoScroll),
                contentScale = ContentScale.FillWidth
            )
            // Progress indicator shown while the image is still loading
            if (shouldLoad) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .width(32.dp)
                        .align(Alignment.Center),
                    color = colorResource(ColorRes.pink_cherry_primary)
                )
            }
        }

        // The effect sits inside the page content, so every page the pager has composed launches
        // it, and each rerun writes the same currentPage value. It updates the shared index, which
        // moves the thumbnail highlight, and then jumps the root pager to that page without
        // animation.
        LaunchedEffect(key1 = dialogPagerState.currentPage) {
            currentImageIndex.value = dialogPagerState.currentPage
            rootPagerState.scrollToPage(dialogPagerState.currentPage)
        }
    }
}

@Composable
fun ImageSelector(
    images: List<String?>,
    currentImageIndex: MutableState<Int>,
    rootPagerState: PagerState,
    dialogPagerState: PagerState
) {
    LazyRow(
        modifier = Modifier
            .wrapContentSize()
            .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 24.dp)
    ) {
        itemsIndexed(
            items = images
        ) { index, item ->
            val imageUrl = item
            val modifier = Modifier.size(54.dp)
            // Only the thumbnail whose index equals the shared index gets a visible 1dp border.
            // The others get a zero-width stroke, which keeps the Surface call the same for every
            // item.
            val border = if (currentImageIndex.value == index) {
                BorderStroke(1.dp, colorResource(ColorRes.pink_cherry_primary))
            } else {
                BorderStroke(0.dp, colorResource(ColorRes.background_alternative))
            }
            Surface(
                modifier = modifier,
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomStart = 8.dp, bottomEnd = 8.dp),
                color = Background,
                border = border
            ) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Selecting a thumbnail moves both pagers to that image
                            CoroutineScope(Dispatchers.Main).launch {
                                dialogPagerState.scrollToPage(index)
                                rootPagerState.scrollToPage(index)
                            }
                        },
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
}
