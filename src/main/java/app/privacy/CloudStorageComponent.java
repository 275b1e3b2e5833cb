/*
 * Declares the entry point that injects a CloudStorageActivity's members.
 */
package app.privacy;

import com.valrevo.privacysetting.cloudstorage.CloudStorageActivity;

public interface CloudStorageComponent {
    void injectCloudStorageActivity(CloudStorageActivity cloudStorageActivity);
}
