/*
 * Sends local file Uris to ImageUploadService as multipart parts. A list goes out as user
 * documents and a single Uri as a user image, and both return a Result list of strings.
 */
package br.com.lorbelor.repository

import android.net.Uri
import br.com.lorbelor.extension.getMimeType
import br.com.lorbelor.network.api.ImageUploadService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.response.Result
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class UploadRepositoryImpl(
    private val uploadService: ImageUploadService
) : UploadApi {

    /**
     * Reads the Uri's path as a local file. Each part carries the field name files, the file's own
     * name and a media type from getMimeType.
     */
    private fun buildFilePart(uri: Uri): MultipartBody.Part {
        val file = File(uri.path)
        val requestBody = RequestBody.create(MediaType.parse(file.getMimeType()), file)
        return MultipartBody.Part.createFormData("files", file.name, requestBody)
    }

    override suspend fun uploadImages(list: List<Uri>): Result<List<String>> {
        // The parts are built before and outside safeApiCall's block, so errors raised while
        // building them surface here. An empty list is sent as an empty part list.
        val fileParts = list.map { uri -> buildFilePart(uri) }.toList()
        return safeApiCall { uploadService.uploadUserDocuments(fileParts).await().checkResponse() }
    }

    override suspend fun uploadImage(uri: Uri): Result<List<String>> {
        val fileParts = buildFilePart(uri)
        return safeApiCall { uploadService.uploadUserImage(fileParts).await().checkResponse() }
    }
}
