/*
 * Parcelable.Creator that rebuilds a GetServiceRequest from id-tagged parcel fields. Each header
 * read in the loop selects a field by its low 16 bits, and its value goes into a local. Unknown
 * ids go to SafeParcelReader.i. The loop runs up to the bound returned by SafeParcelReader.j, and
 * the request is built after it.
 */
package telemetry.parcel;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    public GetServiceRequestCreator() { }

    public final Object[] newArray(int i) {
        return new GetServiceRequest[i];
    }

    public final Object createFromParcel(Parcel parcel) {
        Account account = null;
        Feature[] features, knownFeatures;
        // This starts as an empty Bundle, which is kept when field 7 is absent; a field 7 of
        // length zero turns it into null instead.
        Bundle extraArgs = new Bundle();
        // Scopes and both feature arrays start from static values on GetServiceRequest and keep
        // them when ids 6, 10 or 11 are missing.
        Scope[] scopes = GetServiceRequest.r;
        String packageName, attrTag = null;
        features = knownFeatures = GetServiceRequest.s;
        IBinder serviceBinder = null;
        boolean notifyCallback = false, useScopes = false;
        int apiVersion = 0, sessionId = 0, clientVersion = 0, context = 0;
        int j = SafeParcelReader.j(parcel);
        packageName = null;
        while(parcel.dataPosition() < j) {
            int field = parcel.readInt();
            switch((char)field) {
                case 1:
                    apiVersion = SafeParcelReader.g(parcel, field);
                    break;
                case 2:
                    sessionId = SafeParcelReader.g(parcel, field);
                    break;
                case 3:
                    clientVersion = SafeParcelReader.g(parcel, field);
                    break;
                case 4:
                    packageName = SafeParcelReader.b(parcel, field);
                    break;
                case 5:
                    serviceBinder = SafeParcelReader.f(parcel, field);
                    break;
                case 6:
                    scopes = SafeParcelReader.c(parcel, field, Scope.CREATOR);
                    break;
                case 7:
                    int length = SafeParcelReader.h(parcel, field);
                    int start = parcel.dataPosition();
                    if(length == 0) {
                        extraArgs = null;
                    }
                    else {
                        extraArgs = parcel.readBundle();
                        // Resetting to start plus length puts the reader just past field 7,
                        // however much readBundle consumed, so the next header is read from the
                        // right place.
                        parcel.setDataPosition(start + length);
                    }
                    break;
                case 8:
                    account = SafeParcelReader.a(parcel, field, Account.CREATOR);
                    break;
                // There is no case for id 9, so such a field goes to the default branch and is
                // skipped.
                case 10:
                    // Id 10 goes into knownFeatures and id 11 into features, matching their order
                    // in the constructor call.
                    knownFeatures = SafeParcelReader.c(parcel, field, Feature.CREATOR);
                    break;
                case 11:
                    features = SafeParcelReader.c(parcel, field, Feature.CREATOR);
                    break;
                case 12:
                    notifyCallback = SafeParcelReader.e(parcel, field);
                    break;
                case 13:
                    context = SafeParcelReader.g(parcel, field);
                    break;
                case 14:
                    useScopes = SafeParcelReader.e(parcel, field);
                    break;
                case 15:
                    attrTag = SafeParcelReader.b(parcel, field);
                    break;
                default:
                    SafeParcelReader.i(parcel, field);
            }
        }

        SafeParcelReader.d(parcel, j);
        // Arguments follow ids 1 to 15 in order, skipping 9, and a repeated id keeps its last
        // value.
        return new GetServiceRequest(apiVersion, sessionId, clientVersion, packageName, serviceBinder, scopes, extraArgs, account, knownFeatures, features, notifyCallback, context, useScopes, attrTag);
    }
}
