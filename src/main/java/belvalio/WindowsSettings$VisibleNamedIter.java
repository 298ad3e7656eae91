package belvalio;
