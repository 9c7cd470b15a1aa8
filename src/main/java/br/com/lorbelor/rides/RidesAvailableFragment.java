package br.com.lorbelor.rides;

/**
 * Tab "CARONAS DISPONÍVEIS" of fragments/RidesFragment: the rides drivers offer from now on. The
 * same list as PassengerAvailableFragment, asked with getRides' driver flag set.
 */
public class RidesAvailableFragment extends PassengerAvailableFragment {

    public RidesAvailableFragment() {
        driver = true;
    }
}
