/*
 * Contract for uploading images by Uri, either one or many. Both forms return a list of strings.
 */
package br.com.lorbelor.repository

import android.net.Uri
import br.com.lorbelor.network.models.response.Result

interface UploadApi {

    suspend fun uploadImages(
        imagePaths: List<Uri>
    ): Result<List<String>>

    suspend fun uploadImage(
        imagePaths: Uri
    ): Result<List<String>>
}
