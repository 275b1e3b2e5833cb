package app.image

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "image_data_table")
class ImageData(
    @PrimaryKey val _id: String, val author: String, var url: String,
    val title: String, val desc: String, val likeCounts: Long, val views: Long,
) {

    /**
     * All seven fields take part, so rows sharing _id but differing in url are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageData) return false
        if (_id != other._id) return false
        if (author != other.author) return false
        if (url != other.url) return false
        if (title != other.title) return false
        if (desc != other.desc) return false
        if (likeCounts != other.likeCounts) return false
        return views == other.views
    }

    /**
     * Uses the same fields as equals; url is mutable, so changing it alters the hash of a stored
     * instance.
     */
    override fun hashCode(): Int {
        var result = _id.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + likeCounts.hashCode()
        result = 31 * result + views.hashCode()
        return result
    }

    override fun toString(): String {
        return "Image(_id=$_id, author=$author, url=$url, title=$title, desc=$desc, likeCounts=$likeCounts, views=$views)"
    }
}
