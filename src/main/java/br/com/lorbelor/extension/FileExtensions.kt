package br.com.lorbelor.extension

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale

/**
 * Get file mime type
 *
 * @param fallback returned when the mime type can't be resolved
 */
fun File.getMimeType(fallback: String = "image/*"): String = MimeTypeMap.getFileExtensionFromUrl(toString())?.let {
    // The extension is lowercased before lookup. An unrecognised one yields null, and so the
    // fallback.
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase(Locale.getDefault()))
} ?: fallback

/**
 * To file uri
 */
fun File.toFileUri(context: Context): Uri = FileProvider.getUriForFile(context, "br.com.lorbelor", this)
